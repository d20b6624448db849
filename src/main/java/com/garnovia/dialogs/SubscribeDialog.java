/*
 * Offers the premium subscription. It shows text supplied by the caller, starts the
 * premium_account subscription through BillingManager when the button is tapped, and reacts to
 * purchase results. The billing manager is created in onCreate with this dialog as both the
 * purchase listener and the product listener, so it exists before any click. When a purchase for
 * premium_account arrives, the premium flag is saved, this dialog closes, and a CelebrationDialog
 * is shown on the host activity.
 */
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garnovia.R;
import com.garnovia.billing.BillingManager;
import com.garnovia.billing.BillingProduct;
import com.garnovia.billing.ProductsListener;
import com.garnovia.billing.BillingPurchase;
import com.garnovia.billing.PurchasesListener;
import com.garnovia.database.AppPrefManager;

import java.util.List;

public class SubscribeDialog extends DialogFragment implements PurchasesListener, ProductsListener {
    private BillingManager billingManager;
    private List<BillingPurchase> purchases;
    private final String content;
    /**
     * Host context from onAttach; it is cast to FragmentActivity when the celebration dialog is
     * shown.
     */
    private Context context;

    public SubscribeDialog(String content) {
        this.content = content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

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
        // This product id must match the SKU checked in onPurchases, or a completed purchase is
        // not recognised.
        billingManager.subscribe("premium_account");
    }

    private void onCloseClicked(View view) {
        if(getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is non-null here because onCreate runs after onAttach.
        this.billingManager = new BillingManager(getActivity());
        this.billingManager.setListener(this);
        this.billingManager.setProductsListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return inflater.inflate(R.layout.subscribe_view, container);


    }

    @Override
    public void onPurchases(List<BillingPurchase> purchases, List<BillingPurchase> history) {
        this.purchases = purchases;
        for(BillingPurchase purchase: purchases) {
            // The steps below run once for each matching purchase, so a list with the premium SKU
            // twice would show two celebration dialogs. Purchases with other SKUs are ignored.
            if(purchase.getSku().equals("premium_account")) {

                AppPrefManager.setPremiumAccount(true);

                if(getDialog() != null) {
                    getDialog().dismiss();
                }
                // Uses the activity's fragment manager because this dialog has just been
                // dismissed.
                new CelebrationDialog().show(((FragmentActivity) this.context).getSupportFragmentManager(), "CelebrationDialog");

            }
        }
    }

    @Override
    public void onProductsLoaded(List<BillingProduct> products) {

    }
}
