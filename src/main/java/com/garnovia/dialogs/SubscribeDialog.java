package com.garnovia.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.d_2;

import com.garnovia.R;
import com.garnovia.billing.BillingManager;
import com.garnovia.billing.BillingProduct;
import com.garnovia.billing.ProductsListener;
import com.garnovia.billing.BillingPurchase;
import com.garnovia.billing.PurchasesListener;
import com.garnovia.database.AppPrefManager;

import java.util.List;

public class SubscribeDialog extends d_2 implements PurchasesListener, ProductsListener {
    private BillingManager billingManager;
    private List<BillingPurchase> purchases;
    private final String content;
    private Context context;

    public SubscribeDialog(String content) {
        this.content = content;;
    }

    @Override
    public void S0(View view, Bundle savedInstanceState) {
        super.S0(view, savedInstanceState);

        TextView contentTv = view.findViewById(R.id.subscribe_content);

        ImageView closeIv = view.findViewById(R.id.iv_close);
        Button subNowBtn =view.findViewById(R.id.subscribe_now);

        contentTv.setText(content);
        closeIv.setOnClickListener((view1)->{
            onCloseClicked(view1);
        });

        subNowBtn.setOnClickListener((view1)->{
            onSubscribeClicked(view1);
        });

    }

    private void onSubscribeClicked(View view) {
        billingManager.subscribe("premium_account");
    }

    private void onCloseClicked(View view) {
        if(V1() != null) {
            V1().dismiss();
        }
    }

    @Override
    public void q0(Context context) {
        super.q0(context);
        this.context = context;

    }

    @Override
    public void t0(Bundle savedInstanceState) {
        super.t0(savedInstanceState);
        this.billingManager = new BillingManager(q());
        this.billingManager.setListener(this);
        this.billingManager.setProductsListener(this);
    }

    @Override
    public View x0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        V1().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.V1().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return inflater.inflate(R.layout.subscribe_view, container);


    }

    @Override
    public void onPurchases(List<BillingPurchase> purchases, List<BillingPurchase> history) {
        this.purchases = purchases;
        for(BillingPurchase purchase: purchases) {
            if(purchase.getSku().equals("premium_account")) {

                AppPrefManager.setPremiumAccount(true);

                if(V1() != null) {
                    V1().dismiss();
                }
                new CelebrationDialog().show(((FragmentActivity) this.context).getSupportFragmentManager(), "CelebrationDialog");

            }
        }
    }

    @Override
    public void onProductsLoaded(List<BillingProduct> products) {

    }
}
