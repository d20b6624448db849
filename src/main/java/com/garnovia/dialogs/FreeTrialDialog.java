/*
 * Presents the free-trial dialog, which shows the stored trial end date and closes when the close
 * icon is tapped. The upgrade button closes this dialog and opens a SubscribeDialog with the
 * subscribe text from resources. The context saved in onAttach is used both to read that string
 * and to reach the activity's fragment manager, so the host must be a FragmentActivity.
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
import com.garnovia.database.AppPrefManager;

public class FreeTrialDialog extends DialogFragment {
    /**
     * Set in onAttach and read by onUpgradeClicked; it is null until the fragment is attached.
     */
    private Context context;
    public FreeTrialDialog() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        TextView daysLeftTv = view.findViewById(R.id.days_left);
        // Shows the value from AppPrefManager.getFreeTrailEndDate exactly as returned, with no
        // formatting.
        daysLeftTv.setText(AppPrefManager.getFreeTrailEndDate());

        ImageView closeIv = view.findViewById(R.id.iv_close);
        closeIv.setOnClickListener(this::onCloseClicked);


        Button btnUpgrade = view.findViewById(R.id.btn_upgrade_now);
        btnUpgrade.setOnClickListener(this::onUpgradeClicked);
    }



    private void onUpgradeClicked(View view) {
        if(getDialog() != null) {
            getDialog().dismiss();
        }
        // The next dialog is shown on the activity's fragment manager rather than this fragment's,
        // so it does not depend on the dialog that was just dismissed.
        new SubscribeDialog(context.getResources().getString(R.string.subscribe_contect)).show(((FragmentActivity) this.context).getSupportFragmentManager(), "SubscribeDialog");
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.celebration_free_trail_view, container);
    }

}
