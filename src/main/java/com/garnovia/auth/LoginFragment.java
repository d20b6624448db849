/*
 * Drives the email and password sign-in form and decides where a signed-in account goes next.
 * attemptSignIn validates the agree box, email and password, then signs in with FirebaseAuth.
 * onSignInResult reloads the current user and passes the result to checkUserProfile. Accounts with
 * a phone number are routed from their stored USER record: a changed phone model leads to
 * AppStatusFragment, and an unchanged one opens MainActivity. Accounts without a phone number open
 * MainActivity when the email is verified, or else EmailVerificationFragment. The remember switch
 * controls whether the email and the signed-in flag are kept in AppPrefManager.
 */
package com.garnovia.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garnovia.LoginActivity;
import com.garnovia.MainActivity;
import com.garnovia.R;
import com.garnovia.binding.SignInBinding;
import com.garnovia.database.AppPrefManager;
import com.garnovia.model.User;
import com.garnovia.appstatus.AppStatusFragment;
import com.garnovia.details.WebDocFragment;
import com.garnovia.utility.AppUtils;
import com.garnovia.utility.KeyboardUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Sign in form page
 */

public class LoginFragment extends Fragment {

    private Context context;
    private SignInBinding binding;

    private FirebaseAuth auth;

    /**
     * Runs once the reload() task of the current user completes. The task's own result is not
     * checked. With getPhoneNumber() non-null, routing depends on the stored USER record. Otherwise
     * it depends on isEmailVerified().
     */
    private void checkUserProfile(@NonNull Task<?> task) {

        FirebaseUser firebaseUser = auth.getCurrentUser();

        // If the reload left no signed-in user, no route is taken and the form stays as it is.
        if (firebaseUser == null) return;

        // database already points at "USER" (set in onAttach), so child(getUid()) is this account's
        // record.
        if (firebaseUser.getPhoneNumber() != null) {

            // check if the user data stored in DB with last info
            database.child(firebaseUser.getUid())
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // A missing record maps to null, and then nothing further happens.
                            User user = snapshot.getValue(User.class);
                            if (user == null) return;

                            // The stored phoneModel is compared with the current device name. On a
                            // mismatch the new name is written to the database, the fetched user
                            // is saved locally, and the app goes to AppStatusFragment with the
                            // back stack cleared. On a match MainActivity opens and the login
                            // activity finishes.
                            if (!user.getPhoneModel().equals(AppUtils.deviceName())) {
                                FirebaseDatabase.getInstance().getReference("USER")
                                        .child(firebaseUser.getUid())
                                        .child("phoneModel")
                                        .setValue(AppUtils.deviceName());

                                // The saved user is the one read from the snapshot, so it still
                                // holds the old phoneModel value.
                                AppPrefManager.saveUser(user);

                                ((LoginActivity) context).clearBackStack();
                                ((LoginActivity) context).showFragment(new AppStatusFragment());

                            } else {
                                Intent intent = new Intent(context, MainActivity.class);
                                startActivity(intent);
                                ((Activity) context).finish();
                            }
                        }
                    });

        } else {

            // Email-only accounts are routed by the verification flag refreshed by the reload that
            // led here.
            if (firebaseUser.isEmailVerified()) {
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
            } else {
                // navigate to email verification
                ((LoginActivity) context).clearBackStack();
                ((LoginActivity) context).showFragment(new EmailVerificationFragment());
            }
        }

    }

    /**
     * Runs on the activity's thread once signInWithEmailAndPassword completes. On success, issigin
     * is stored only when the remember switch is on. On failure, issigin is set to false whatever
     * the switch says.
     */
    private void onSignInResult(@NonNull Task<?> task) {
        if (task.isSuccessful()) {
            // this mean that the credential succeeded to sign in
            Toast.makeText(context, "sign in Successful", Toast.LENGTH_SHORT).show();

            // remember the signed in state in SharedPreference.
            if (binding.rememberSwitch.isChecked()) {
                AppPrefManager.putBooleanPref("issigin", true);
            }

            // reload the user, then check his profile
            auth.getCurrentUser()
                    .reload()
                    .addOnCompleteListener(this::checkUserProfile);

        } else {
            //User did't sign in
            AppPrefManager.putBooleanPref("issigin", false);
            if (task.getException() != null) {
                Toast.makeText(context, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        // The progress bar is hidden in both branches, including while the reload and the profile
        // check are still pending.
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SignInBinding.inflate(inflater, container, false);
        // The layout calls attemptSignIn and openForgotPassword through this handler binding.
        binding.setSignInHandler(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fills in the email kept by attemptSignIn when the remember switch was on. An empty
        // stored value leaves the field as it is.
        String savedEmail = AppPrefManager.getStringPref("email", "");
        if (!savedEmail.isEmpty()) {
            binding.emailInput.setText(savedEmail);
        }

    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle savedInstanceState) {

    }

    private DatabaseReference database;

    public LoginFragment() {
    }


    /**
     * Opens the forgot password page.
     */
    public void openForgotPassword() {

        // open forgot password fragment
        ((LoginActivity) context).showFragment(new ForgotPasswordFragment());
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // get firebase auth instance
        auth = FirebaseAuth.getInstance();

        // The footer string is parsed as HTML, so its markup shows as styled text.
        binding.copyRightText.setText(Html.fromHtml(context.getResources().getString(R.string.appFooter)));

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ((LoginActivity) context).showFragment(new WebDocFragment());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // The whole phrase, from index 0 to its length, is one clickable span that opens
        // WebDocFragment.
        SpannableString spannableString = new SpannableString("terms and conditions and privacy policy");
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        CharSequence charSequence = TextUtils.expandTemplate("I agree to the  ^1", spannableString);
        binding.rememberCheckBox.setText(charSequence);
        // Without LinkMovementMethod, taps would not reach the ClickableSpan inside the checkbox
        // label.
        binding.rememberCheckBox.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Performs some validation in form data and if everything is ok,
     * tries to sign in with user credential
     */
    public void attemptSignIn() {
        // getActivity() can be null once the fragment is detached, so the keyboard is hidden only
        // when an activity is present.
        if (getActivity() != null) KeyboardUtils.hideKeyboard(getActivity());

        // check if the Agree to check is Checked ?
        if (!binding.rememberCheckBox.isChecked()) {
            // An unchecked agree box gets an empty error and the sign-in stops. The next
            // successful pass clears it with setError(null).
            binding.rememberCheckBox.setError("");
            return;
        }
        binding.rememberCheckBox.setError(null);
        binding.progressBar.setVisibility(View.VISIBLE);

        // get user credential
        String userEmail = binding.emailInput.getText().toString();
        String userPassword = binding.passwordInput.getText().toString();

        // check if email is empty or not, then check if email is valid or not,
        // then check if the password is empty or not
        if (userEmail.isEmpty()) {
            binding.emailInput.setError(context.getResources().getString(R.string.enterYourEmail));
            binding.emailInput.requestFocus();
            binding.progressBar.setVisibility(View.GONE);

            return;
        } else if (!AppUtils.isValidEmail(userEmail)) {
            binding.emailInput.setError(context.getResources().getString(R.string.enterValedEmail));
            binding.emailInput.requestFocus();
            binding.progressBar.setVisibility(View.GONE);
            return;


        } else if (userPassword.isEmpty()) {
            binding.passwordInput.setError(context.getResources().getString(R.string.pleaseEnterYpuPass));
            binding.passwordInput.requestFocus();
            binding.progressBar.setVisibility(View.GONE);
            return;
        }


        // The email is stored only while the remember switch is on, and onResume reads it back
        // into the field.
        if (binding.rememberSwitch.isChecked()) {
            AppPrefManager.putStringPref("email", userEmail);
        }

        // The notification flag is set to true on every attempt that passes validation, before the
        // sign-in result is known.
        AppPrefManager.putBooleanPref("notification", true);

        // now try to sign in with credential with firebase authentication
        auth.signInWithEmailAndPassword(userEmail, userPassword)
                .addOnCompleteListener((Activity) context, this::onSignInResult);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // This reference points at "USER", so checkUserProfile needs only child(uid). The other
        // fragments here use the root reference instead.
        database = FirebaseDatabase.getInstance().getReference("USER");
    }
}
