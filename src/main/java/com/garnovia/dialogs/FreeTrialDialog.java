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
import com.garnovia.database.AppPrefManager;

public class FreeTrialDialog extends d_2 {
    private Context context;
    public FreeTrialDialog() {
    }

    @Override
    public void S0(View view, Bundle savedInstanceState) {
        super.S0(view, savedInstanceState);
        
        TextView daysLeftTv = view.findViewById(R.id.days_left);
        daysLeftTv.setText(AppPrefManager.getFreeTrailEndDate());

        ImageView closeIv = view.findViewById(R.id.iv_close);
        closeIv.setOnClickListener(this::onCloseClicked);


        Button btnUpgrade = view.findViewById(R.id.btn_upgrade_now);
        btnUpgrade.setOnClickListener(this::onUpgradeClicked);
    }



    private void onUpgradeClicked(View view) {
        if(V1() != null) {
            V1().dismiss();
        }
        new SubscribeDialog(context.getResources().getString(R.string.subscribe_contect)).show(((FragmentActivity) this.context).getSupportFragmentManager(), "SubscribeDialog");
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
    }

    @Override
    public View x0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        V1().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.V1().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.celebration_free_trail_view, container);
    }

}
