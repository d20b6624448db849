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

import androidx.fragment.app.d_2;

import com.garnovia.R;

public class CelebrationDialog extends d_2 {
    public CelebrationDialog() {
    }

    @Override
    public void S0(View view, Bundle savedInstanceState) {
        super.S0(view, savedInstanceState);

        Button btnContinue = view.findViewById(R.id.btn_continue);
        btnContinue.setOnClickListener(this::onCloseClicked);


    }

    private void onCloseClicked(View view) {
        if(V1() != null) {
            V1().dismiss();
        }
    }

    @Override
    public void q0(Context context) {
        super.q0(context);


    }

    @Override
    public void t0(Bundle savedInstanceState) {
        super.t0(savedInstanceState);
    }

    @Override
    public View x0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        V1().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.V1().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.celebration_view, container);
    }

}
