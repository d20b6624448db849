/*
 * Confirms a phone number by SMS and links it to the account that was signed in when the fragment
 * was created. onStart reads the number from AppPrefManager and starts verification unless a code
 * was already sent. The callbacks store the verification id and resend token, or link the
 * credential directly when verification completes on its own. verifyEnteredCode builds a
 * credential from the typed code and links it the same way. A successful link writes account
 * status 4 and moves to AppStatusFragment. A failure shows a toast and reveals the resend option,
 * and the edit dialog can change the number and start verification again.
 */
package com.garnovia.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garnovia.LoginActivity;
import com.garnovia.R;
import com.garnovia.binding.FrPhoneNumberVerificationBinding;
import com.garnovia.database.AppPrefManager;
import com.garnovia.appstatus.AppStatusFragment;
import com.garnovia.utility.KeyboardUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.concurrent.TimeUnit;

public class PhoneVerificationFragment extends Fragment {
    private static void logDebug(String msg) {
        Log.d("Fr_PhoneVerification", msg);
    }

    private Context context;

    /**
     * Stays empty until onCodeSent fills it. The empty value both gates verifyEnteredCode and
     * tells onStart whether to start a verification.
     */
    private String verificationId = "";
    private FirebaseAuth auth;
    /**
     * Holds the token from the latest onCodeSent. resendCode passes it so the provider treats the
     * call as a resend.
     */
    private PhoneAuthProvider.ForceResendingToken resendToken;
    private FirebaseUser user;
    private FrPhoneNumberVerificationBinding binding;

    /**
     * The number used by resendCode, the title and the edit dialog. It is set from prefs in
     * onStart and replaced by a confirmed edit.
     */
    private String phoneNumber = "";
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onCodeSent(@NonNull String newVerificationId, @NonNull PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            // A later onCodeSent, after a resend or a new number, replaces both the id and the
            // token, so only the newest code can be verified.
            verificationId = newVerificationId;
            resendToken = forceResendingToken;
            logDebug("onCodeSent verificationId =" + newVerificationId);
        }

        @Override
        public void onVerificationCompleted(@NonNull PhoneAuthCredential phoneAuthCredential) {
            logDebug("Successfully verified mobile number");
            // Verification completed without the user typing a code, so the credential is linked
            // right away through the same path as a typed code.
            linkPhoneCredential(phoneAuthCredential);
        }

        @Override
        public void onVerificationFailed(@NonNull FirebaseException e) {
            // Invalid credentials and too many requests get fixed messages. Any other failure
            // shows the exception's own message. In every case the resend option is shown
            // afterwards.
            if (e instanceof FirebaseAuthInvalidCredentialsException) {
                showToast("Verification failed invalid credential");

            } else if (e instanceof FirebaseTooManyRequestsException) {
                showToast("Verification failed too many requests");
            } else {
                showToast(e.getMessage());
            }
            showResendButton();
        }
    };

    private AlertDialog phoneEditDialog;
    private DatabaseReference database;

    private void showResendButton() {
        binding.lyOtherOption.setVisibility(View.VISIBLE);
    }

    private void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }


    /**
     * The stored account is cleared before auth.signOut(), then the app returns to WelcomeFragment.
     */
    public void logOutToWelcome() {
        AppPrefManager.clearAccount();
        auth.signOut();
        ((LoginActivity) context).showFragment(new WelcomeFragment());
    }

    public void verifyEnteredCode() {

        // getActivity() can be null, so the keyboard is hidden only when it is present.
        if (getActivity() != null) KeyboardUtils.hideKeyboard(getActivity());
        String code = binding.etCode.getText().toString();
        logDebug("mVerificationId = " + verificationId);
        // Both the id and the typed code must be present. A typed code with no id yet does
        // nothing. An empty code sets pleaseEnteryourcode on the field.
        if (!verificationId.isEmpty() && !code.isEmpty()) {
            // build the credential from the entered code
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            logDebug("credential  = " + credential.getSmsCode());
            linkPhoneCredential(credential);

        } else {
            if (code.isEmpty()) binding.etCode.setError(context.getResources().getString(R.string.pleaseEnteryourcode));
        }

    }

    /**
     * Status 4 goes to prefs and to USER/<getUid()>/accountStatus, the same pair of writes as in
     * EmailVerificationFragment. The back stack is cleared before AppStatusFragment, so back
     * cannot return here.
     */
    private void markPhoneVerified(FirebaseUser currentUser) {
        // database is the root reference from onCreate, so the path starts at child("USER"),
        // unlike LoginFragment's reference.
        Integer accountStatus = 4;
        AppPrefManager.putIntPref("ACCOUNTSTATUS", accountStatus);
        database.child("USER")
                .child(currentUser.getUid())
                .child("accountStatus")
                .setValue(accountStatus);
        binding.prLoading.setVisibility(View.GONE);
        ((LoginActivity) context).clearBackStack();
        ((LoginActivity) context).showFragment(new AppStatusFragment());
    }

    private void onPhoneLinkResult(@NonNull Task<?> task) {
        if (task.isSuccessful()) {
            // user is the account captured in onCreate, not read again here.
            markPhoneVerified(user);
        } else {
            String errorMsg;
            // A collision means the number already belongs to another account, and an invalid
            // credential means the code did not match. Otherwise the exception's message is used.
            // Each case ends with a toast and the resend option.
            if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                logDebug("Mobile number already registered");
                errorMsg = "Mobile number already registered, please use another phone Number or log in";
            } else if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                errorMsg = "Verification code does not match";
                logDebug("Verification code does not match");
            } else {
                logDebug(task.getException().getMessage());
                errorMsg = task.getException().getMessage();
            }
            showToast(errorMsg);
            showResendButton();
        }
    }


    /**
     * update phone number in user profile/credential field (sign in with phone method)
     *
     * @param phoneAuthCredential phone verification credential object
     */
    private void linkPhoneCredential(PhoneAuthCredential phoneAuthCredential) {
        logDebug(" updatePhoneNumber credential = " + phoneAuthCredential.getSmsCode());

        // Links to the account captured in onCreate. Success and failure both arrive in
        // onPhoneLinkResult.
        user.updatePhoneNumber(phoneAuthCredential)
                .addOnCompleteListener(this::onPhoneLinkResult);

    }

    /**
     * Sends to the current phoneNumber with a 60-second timeout. The toast is shown as soon as the
     * request is made, before any callback reports the result. IllegalArgumentException from the
     * provider is shown as a toast instead of being thrown.
     */
    public void resendCode() {
        try {
            PhoneAuthProvider.getInstance().verifyPhoneNumber(
                    this.phoneNumber,
                    60L,
                    TimeUnit.SECONDS,
                    (Activity) context,
                    mCallbacks,
                    resendToken);

            showToast(" Resend the code to " + this.phoneNumber);
        } catch (IllegalArgumentException e) {
            showToast(e.getMessage());
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // The number is read from prefs on every onStart. A verification starts only while no code was
        // sent, so coming back from reading the SMS keeps the code valid.
        this.phoneNumber = AppPrefManager.getStringPref("phonnumber", "");
        binding.tvTitle.setText("Verification code sent to \n" + this.phoneNumber);
        logDebug(" code sent ");
        if (verificationId.isEmpty()) startPhoneVerification(this.phoneNumber);
    }

    /**
     * Starts a new verification with no resend token. The outcome arrives only through mCallbacks,
     * bound to the host activity.
     */
    private void startPhoneVerification(String phoneNumber) {
        logDebug("phoneNumber = " + phoneNumber);
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,
                60L,
                TimeUnit.SECONDS,
                (Activity) context,
                mCallbacks);
    }

    public PhoneVerificationFragment() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // auth, user and database are set here, before any view exists. Every later link and
        // status write uses this captured user.
        auth = FirebaseAuth.getInstance();
        user = auth.getCurrentUser();
        database = FirebaseDatabase.getInstance().getReference();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FrPhoneNumberVerificationBinding.inflate(inflater, container, false);
        binding.setPresenter(this);
        return binding.getRoot();
    }


    /**
     * A new dialog is built on each call. The field starts with the current number and uses the
     * phone input type.
     */
    public void showEditPhoneDialog() {
        phoneEditDialog = new AlertDialog.Builder(context).create();
        phoneEditDialog.setIcon(android.R.drawable.stat_sys_warning);
        phoneEditDialog.setTitle(context.getResources().getString(R.string.modifyyourphonenumber));
        phoneEditDialog.setMessage(context.getResources().getString(R.string.phone_number_must));

        final EditText input = new EditText(context);
        // The height is 60 in layout-param units, which are pixels, with full width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 60);
        input.setText(phoneNumber);
        input.setGravity(Gravity.CENTER);
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        input.setLayoutParams(layoutParams);
        phoneEditDialog.setView(input);
        phoneEditDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getResources().getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String newPhoneNumber = input.getText().toString();
                // An empty entry only shows a toast. The number, the title and the pending
                // verification are left as they were.
                if (newPhoneNumber.isEmpty()) {
                    showToast(context.getResources().getString(R.string.phonecannotbeempty));
                } else {
                    // Stored before sending, so the page sends to the new number when opened again.
                    AppPrefManager.putStringPref("phonnumber", newPhoneNumber);
                    phoneNumber = newPhoneNumber;
                    // Starts a fresh verification for the new number. The id from the earlier
                    // number stays until onCodeSent replaces it.
                    startPhoneVerification(phoneNumber);
                    binding.tvTitle.setText(context.getResources().getString(R.string.Verificationcodesentto) + phoneNumber); // update the phone number in the title text
                    showToast(context.getResources().getString(R.string.Phonenumberchanged));
                }
            }
        });
        phoneEditDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancels the edit dialog in onPause so it is not left open over a detached fragment.
        if (phoneEditDialog != null && phoneEditDialog.isShowing()) {
            phoneEditDialog.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Opens the email verification page without clearing the back stack.
     */
    public void goToEmailVerification() {

        ((LoginActivity) context).showFragment(new EmailVerificationFragment());
    }
}
