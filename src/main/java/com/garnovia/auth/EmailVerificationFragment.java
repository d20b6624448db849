package com.garnovia.auth;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garnovia.LoginActivity;
import com.garnovia.R;
import com.garnovia.binding.EmailVerificationBinding;
import com.garnovia.database.AppPrefManager;
import com.garnovia.appstatus.AppStatusFragment;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Shown while an email account is unverified. onCreate sends a verification email once auth and
 * database are set. onResume re-reads the current user each time and routes it.
 */
public class EmailVerificationFragment extends Fragment {

    private Context context;

    private FirebaseAuth auth;
    private FirebaseUser user;


    private EmailVerificationBinding binding;

    public EmailVerificationFragment() {
    }

    /**
     * The cast assumes the host is a LoginActivity. The same holds for every navigation call in
     * this class.
     */
    public void signOutAndExit() {
        auth.signOut();
        ((LoginActivity) context).showFragment(new WelcomeFragment());
    }

    /**
     * Does nothing when onResume found no signed-in user. Routing happens in onUserReloaded.
     */
    public void reloadUser() {
        if (user != null) {
            user.reload().addOnCompleteListener(this::onUserReloaded);
        }

    }

    /**
     * Routes on auth.getCurrentUser(), read again here, not on the captured user. If it is null,
     * the progress bar stays visible and nothing changes.
     */
    private void onUserReloaded(@NonNull Task<?> task) {
        if (auth.getCurrentUser() != null) {
            routeUser(auth.getCurrentUser());
        }
    }

    /**
     * When fbUser.isEmailVerified() holds, status 4 is written to prefs and to
     * USER/<getUid()>/accountStatus. PhoneVerificationFragment writes the same value, so the two
     * must stay in step.
     */
    private void routeUser(FirebaseUser fbUser) {
        if (fbUser.isEmailVerified()) {
            // user verified we can save data in firebase database
            Integer accountStatus = 4;
            AppPrefManager.putIntPref("ACCOUNTSTATUS", accountStatus);
            // database is assigned only in onCreate, so this write depends on onCreate having run.
            database.child("USER")
                    .child(fbUser.getUid())
                    .child("accountStatus")
                    .setValue(accountStatus);
            binding.progressBar.setVisibility(View.GONE);
            ((LoginActivity) context).showFragment(new AppStatusFragment());
        } else {
            // user not verified yet, show a dialog asking him to verify his email
            showVerificationDialog(fbUser);
        }
    }


    /**
     * A failed send shows two toasts: a short one from onVerificationEmailResult and a long one
     * with the message from the failure listener.
     */
    public void sendVerificationEmail() {
        if (user != null) {
            user.sendEmailVerification()
                    .addOnCompleteListener(this::onVerificationEmailResult)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            showToast(e.getMessage());
                        }
                    });
        }

    }

    private void onVerificationEmailResult(@NonNull Task<?> task) {
        if (task.isSuccessful()) {
            // Email sent successfully look in ur inbox please
            if (user.getEmail() == null) return;
            Toast.makeText(context, "Verification email sent to " + user.getEmail(), Toast.LENGTH_SHORT).show();
        } else {
            Log.e("Constraints", "sendEmailVerification", task.getException());
            Toast.makeText(context, "Failed to send verification email." + task.getException(), Toast.LENGTH_SHORT).show();
        }
    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    private void showVerificationDialog(FirebaseUser fbUser) {
        binding.progressBar.setVisibility(View.GONE);
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme).create();
        alertDialog.setTitle("Verification email sent to " + fbUser.getEmail());
        alertDialog.setMessage("Please verify your email, so you can continue");
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getResources().getString(R.string.ok),
                (dialog, which) -> dialog.dismiss());
        alertDialog.show();
        // AlertDialog creates its buttons only on show(), so getButton must come after
        // alertDialog.show().
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.ButtonNegative));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.ButtonPositive));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private DatabaseReference database;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = FirebaseDatabase.getInstance().getReference();
        auth = FirebaseAuth.getInstance();
        user = auth.getCurrentUser();
        sendVerificationEmail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EmailVerificationBinding.inflate(inflater, container, false);
        binding.setViewModel(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read on every onResume, so a sign-in change since the fragment was made is picked up. With no
        // user, the texts are left as laid out and no reload starts.
        user = auth.getCurrentUser();
        if (user != null) {
            binding.tvTitle.setText(context.getResources().getString(R.string.emailVerificationTitle) + user.getEmail());
            binding.tvBody.setText(context.getResources().getString(R.string.emailVerificationTitle2));
            binding.progressBar.setVisibility(View.VISIBLE);
            reloadUser();
        }


    }
}
