/*
 * Declares the views of the fr_email_verfication layout (three action buttons, title and body
 * text, a progress bar) and the EmailVerificationFragment whose methods those buttons call. The
 * inflate methods inflate that layout through the data binding library and cast the result to this
 * type. A subclass finds the views and implements setViewModel.
 */
package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.garnovia.auth.EmailVerificationFragment;

import font.Bold_Button;
import font.Regulat_TextView;

public abstract class EmailVerificationBinding extends ViewDataBinding {

    @NonNull
    public final Bold_Button btnAction3;
    @NonNull
    public final Bold_Button btnAction1;
    @NonNull
    public final Regulat_TextView tvBody;
    @NonNull
    public final Bold_Button btnAction2;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Regulat_TextView tvTitle;
    // variables
    @Nullable
    protected EmailVerificationFragment viewModel;

    /**
     * Arguments arrive in the order the subclass passes its mapped slots, which is not slot order;
     * the view references are kept exactly as given.
     */
    protected EmailVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Bold_Button btnAction3
            , Bold_Button btnAction1
            , Regulat_TextView tvBody
            , Bold_Button btnAction2
            , ProgressBar progressBar
            , RelativeLayout relativeLayout
            , Regulat_TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.btnAction3 = btnAction3;

        this.btnAction1 = btnAction1;

        this.tvBody = tvBody;

        this.btnAction2 = btnAction2;

        this.progressBar = progressBar;

        this.tvTitle = tvTitle;

    }


    /**
     * The subclass stores the fragment and reads it when a button is clicked; with null, button
     * clicks do nothing.
     */
    public abstract void setViewModel(@Nullable EmailVerificationFragment viewModel);

    /**
     * Supplies the library's default binding component to the overload below.
     */
    @NonNull
    public static EmailVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EmailVerificationBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot
            , @Nullable Object _bindingComponent) {
        return (EmailVerificationBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.fr_email_verfication, _root, _attachToRoot, _bindingComponent);
    }
}
