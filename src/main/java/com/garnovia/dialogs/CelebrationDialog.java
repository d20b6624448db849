/*
 * Shows a dialog with no title and a transparent background, built from the celebration_view
 * layout, whose only action is a continue button that closes it. The window is styled in
 * onCreateView before the layout is returned, and the button is wired in onViewCreated once the
 * view exists.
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

import com.garnovia.R;

import androidx.fragment.app.DialogFragment;

public class CelebrationDialog extends DialogFragment {
    public CelebrationDialog() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button btnContinue = view.findViewById(R.id.btn_continue);
        // The handler goes through onCloseClicked, which checks for a missing dialog before
        // dismissing it.
        btnContinue.setOnClickListener(this::onCloseClicked);


    }

    private void onCloseClicked(View view) {
        if(getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the window gets its content, so it is set
        // here ahead of inflation. The transparent drawable removes the default dialog frame, so
        // only the layout's own background shows.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.celebration_view, container);
    }

}
