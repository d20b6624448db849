/*
 * Sends a password reset email to the address typed on the page. The bound layout calls
 * sendResetLink, which checks the field and then hands the address to FirebaseAuth.
 * onResetEmailResult reports the outcome in a long toast. auth is set in onStart and the binding
 * in onCreateView, so both must have run before the reset button is used.
 */
package com.garnovia.auth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garnovia.R;
import com.garnovia.binding.ForgetPasswordBinding;
import com.garnovia.utility.AppUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public class ForgotPasswordFragment extends Fragment {

    private Context context;

    private FirebaseAuth auth;
    private ForgetPasswordBinding binding;

    public ForgotPasswordFragment() {
    }

    /**
     * The empty check runs before the format check, so a blank field gets the enterYourEmail error
     * and not enterValidEmail. Either error returns before any request is made, leaving the
     * field's error as the only feedback.
     */
    public void sendResetLink() {
        String userEmail = binding.etEmail.getText().toString();

        // check if the email is empty
        if (userEmail.isEmpty()) {
            binding.etEmail.setError(context.getResources().getString(R.string.enterYourEmail));
            return;
        }

        // check if the email is valid
        if (!AppUtils.isValidEmail(userEmail)) {
            binding.etEmail.setError(context.getResources().getString(R.string.enterValidEmail));
            return;
        }

        // send the password reset email
        auth.sendPasswordResetEmail(userEmail)
                .addOnCompleteListener(this::onResetEmailResult);
    }

    /**
     * Runs when the reset request completes. Success shows the alinktoreset text. Failure shows
     * the exception's message, but a failed task with no exception attached returns without any
     * toast.
     */
    private void onResetEmailResult(Task<?> task) {
        Toast toast;
        if (task.isSuccessful()) {
            // this mean the reset email sent successfully
            toast = Toast.makeText(context, context.getResources().getString(R.string.alinktoreset), Toast.LENGTH_LONG);
        } else {
            // reset email link not sent
            if (task.getException() == null) return;
            toast = Toast.makeText(context, task.getException().getMessage(), Toast.LENGTH_LONG);
        }

        toast.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    /**
     * Left empty, so this fragment adds nothing to the saved instance state.
     */
    @Override
    public void onSaveInstanceState(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // setup data binding
        binding = ForgetPasswordBinding.inflate(inflater, container, false);
        // The layout reaches sendResetLink through this view-model binding.
        binding.setViewModel(this);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        // auth is assigned only here. sendResetLink depends on onStart having run first.
        super.onStart();

        // get firebase auth instance
        auth = FirebaseAuth.getInstance();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
