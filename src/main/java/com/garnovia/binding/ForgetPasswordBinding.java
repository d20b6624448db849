/*
 * Declares the submit button and email field of the fr_forget_passowrd layout, plus the
 * ForgotPasswordFragment that handles the submit action. Callers obtain it through inflate, which
 * passes that layout to the data binding library and casts the result. A subclass maps the views
 * into slots and implements setViewModel.
 */
package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.garnovia.auth.ForgotPasswordFragment;

import font.Bold_Button;
import font.Regulat_EditTextView;

public abstract class ForgetPasswordBinding extends ViewDataBinding {

    @NonNull
    public final Bold_Button btnSubmit;
    @NonNull
    public final Regulat_EditTextView etEmail;
    // variables
    @Nullable
    protected ForgotPasswordFragment viewModel;

    /**
     * Stores the button and email field from the slots the subclass mapped.
     */
    protected ForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Bold_Button btnSubmit
            , Regulat_EditTextView etEmail
            , LinearLayout linearRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.btnSubmit = btnSubmit;

        this.etEmail = etEmail;

    }


    /**
     * The subclass keeps this fragment for the submit click; with null, a click does nothing.
     */
    public abstract void setViewModel(@Nullable ForgotPasswordFragment viewModel);

    @NonNull
    public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ForgetPasswordBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot
            , @Nullable Object _bindingComponent) {
        return (ForgetPasswordBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.fr_forget_passowrd, _root, _attachToRoot, _bindingComponent);
    }
}
