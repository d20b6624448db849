/*
 * Collects name, email, phone and password, creates an email account with FirebaseAuth, and on
 * success writes the user's record and moves on to phone verification. attemptSignUp copies the
 * form into fields that onSignUpResult reads later, so the callback saves what was typed when
 * sign-up was pressed. The context captured in onAttach is used for resources, as the listener's
 * Activity and as the LoginActivity that swaps fragments. auth is only set in onViewCreated, so
 * sign-up must not start before the view exists.
 */
package com.garnovia.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garnovia.LoginActivity;
import com.garnovia.R;
import com.garnovia.binding.SignUpBinding;
import com.garnovia.database.AppPrefManager;
import com.garnovia.model.User;
import com.garnovia.utility.AppUtils;
import com.garnovia.utility.KeyboardUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Sign up form page: creates the email account and its USER record, then verifies the phone.
 */
public class SignUpFragment extends Fragment {

    private Context context;
    private SignUpBinding binding;

    private FirebaseAuth auth;

    /**
     * Filled by attemptSignUp and read by onSignUpResult; they are not cleared, so a failed
     * attempt leaves the last typed values in place.
     */
    private String userName;
    private String userEmail;
    private String phoneNumber;

    public SignUpFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SignUpBinding.inflate(inflater, container, false);
        binding.setSignUpHandler(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        auth = FirebaseAuth.getInstance();
        binding.copyRightText.setText(Html.fromHtml(context.getResources().getString(R.string.appFooter)));
    }

    /**
     * Checks the form as the sign-in page checks its own, then creates the account.
     */
    public void attemptSignUp() {
        if (getActivity() != null) KeyboardUtils.hideKeyboard(getActivity());

        // An empty error text still marks the unchecked box, and nothing else is checked until it
        // is ticked.
        if (!binding.termsCheckBox.isChecked()) {
            binding.termsCheckBox.setError("");
            return;
        }
        binding.termsCheckBox.setError(null);

        userName = binding.userNameInput.getText().toString().trim();
        userEmail = binding.emailInput.getText().toString().trim();
        phoneNumber = binding.phoneNumberInput.getText().toString().trim();
        // The password is not trimmed, so spaces typed around it stay part of it.
        String userPassword = binding.passwordInput.getText().toString();

        // Only the first failing check marks its field, in the order name, email, email format,
        // phone, password.
        if (userName.isEmpty()) {
            showError(binding.userNameInput, R.string.enterYourName);
        } else if (userEmail.isEmpty()) {
            showError(binding.emailInput, R.string.enterYourEmail);
        } else if (!AppUtils.isValidEmail(userEmail)) {
            showError(binding.emailInput, R.string.enterValedEmail);
        } else if (phoneNumber.isEmpty()) {
            showError(binding.phoneNumberInput, R.string.phonecannotbeempty);
        } else if (userPassword.isEmpty()) {
            showError(binding.passwordInput, R.string.pleaseEnterYpuPass);
        } else {
            binding.progressBar.setVisibility(View.VISIBLE);
            // Notifications are switched on for every new sign-up before the account call returns.
            AppPrefManager.putBooleanPref("notification", true);
            // Binding the listener to the Activity means the callback is dropped if that Activity
            // stops first.
            auth.createUserWithEmailAndPassword(userEmail, userPassword)
                    .addOnCompleteListener((Activity) context, this::onSignUpResult);
        }
    }

    private void showError(android.widget.EditText field, int message) {
        field.setError(context.getResources().getString(message));
        field.requestFocus();
    }

    /**
     * Writes USER/<uid> with status 3 (phone not verified yet) and opens phone verification for
     * the number kept under "phonnumber".
     */
    private void onSignUpResult(@NonNull Task<?> task) {
        // The spinner is hidden on failure and on success alike.
        binding.progressBar.setVisibility(View.GONE);
        FirebaseUser firebaseUser = auth.getCurrentUser();
        // A missing current user is handled like a failure; a failure without an exception returns
        // without any message.
        if (!task.isSuccessful() || firebaseUser == null) {
            if (task.getException() != null) {
                Toast.makeText(context, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        String today = AppUtils.todayDate();
        // The same date fills both date fields, and the account starts on the free plan with
        // status 3.
        User user = new User(userName, phoneNumber, "", today, "free", 3, userEmail,
                firebaseUser.getUid(), AppUtils.deviceName(), false, today, 0, false, 0);
        // The write is not awaited, so navigation goes ahead even if it later fails.
        FirebaseDatabase.getInstance().getReference("USER").child(firebaseUser.getUid()).setValue(user);

        // The status, number and name also go to preferences; LoginActivityTest shows a cached
        // status routing the user when offline.
        AppPrefManager.putIntPref("ACCOUNTSTATUS", 3);
        AppPrefManager.putStringPref("phonnumber", phoneNumber);
        AppPrefManager.putStringPref("userName", userName);
        AppPrefManager.saveUser(user);

        ((LoginActivity) context).clearBackStack();
        ((LoginActivity) context).showFragment(new PhoneVerificationFragment());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the fragment's whole attachment; it is cast to Activity and to LoginActivity,
        // so the fragment only works inside LoginActivity.
        this.context = context;
    }
}
