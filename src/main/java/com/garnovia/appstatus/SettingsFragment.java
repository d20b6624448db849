/*
 * Settings screen for the signed-in user: a notification switch gated by premium status, an
 * upgrade entry, terms of use, sign-out and account deletion. Account deletion is a chain of
 * asynchronous callbacks. A confirm dialog leads to Firebase re-authentication, with the stored
 * password or one typed into a dialog. Then the auth user is deleted, the user's nodes under USER,
 * MYAPPS, MYCONTACTS, the root and NOTIFICATION are removed one after another, and the user is
 * signed out. Sign-out clears the Room database and stored preferences and restarts at
 * LoginActivity. Every handler relies on onAttach having captured the context and user, and on
 * onCreateView having created the binding.
 */
package com.garnovia.appstatus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garnovia.DetailsActivity;
import com.garnovia.LoginActivity;
import com.garnovia.R;
import com.garnovia.database.AppRoomDatabase;
import com.garnovia.database.AppPrefManager;
import com.garnovia.binding.SettingAppsBinding;
import com.garnovia.dialogs.SubscribeDialog;
import com.garnovia.details.WebDocFragment;
import com.garnovia.utility.AppUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import m.a.a.a.b;
import m.a.a.a.d.a;

public class SettingsFragment extends Fragment {
    /**
     * Host activity captured in onAttach and used for resources, dialogs and casts to
     * FragmentActivity and DetailsActivity.
     */
    private Context context;
    private SettingAppsBinding binding;
    private FirebaseAuth mAuth;
    /**
     * Snapshot of the signed-in user taken in onAttach; it may be null and is never refreshed,
     * unlike reauthenticateUser, which asks FirebaseAuth for the current user at call time.
     */
    private FirebaseUser firebaseUser;
    private b tapTargetView;
    private b.f_2 tapTargetBuilder;

    /**
     * Handles the onClick event from the reauth dialog's done button.
     */
    private void onReauthSubmit(EditText emailField, EditText passField, View view) {
        String email = emailField.getText().toString();
        String password = passField.getText().toString();
        // Validates one field at a time: an empty email gets the error first, the password is
        // checked only once an email is present, and re-authentication starts only when both are
        // non-empty.
        if (email.isEmpty()) {
            emailField.setError(context.getResources().getString(R.string.enterYourEmail));
        } else if (!password.isEmpty()) {
            reauthenticateUser(email, password);
        } else {
            passField.setError(context.getResources().getString(R.string.pleaseEnterYpuPass));
        }
    }

    /**
     * Runs only from the delayed post in onViewCreated, so binding.deleteProfileLayout already
     * exists when it is read here; each call replaces the builder and view held in the fields.
     */
    private void showDeleteAccountTapTarget()
    {
        tapTargetBuilder = new b.f_2(context);
        tapTargetBuilder
                .f(context.getResources().getString(R.string.click_here_to_delete_account))
                .b(a.anywhere)
                .c(ui.alignment.Alignment.center)
                .e(binding.deleteProfileLayout);
        tapTargetView=tapTargetBuilder.a();
        tapTargetView.D();

    }

    /**
     * Asks for credentials when no usable stored email or password exists; the email field is
     * prefilled with the given value, which may be null.
     */
    private void showReauthDialog(String email)
    {
        final Dialog dialog = new Dialog( context );
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps do not close it and only the done
        // button acts.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_re_authentication);
        EditText editTextEmail = dialog.findViewById( R.id.et_email);
        editTextEmail.setText(email);
        final EditText editTextPass = dialog.findViewById( R.id.et_Password);
        Button btnDone = dialog.findViewById( R.id.btn_done);
        
        btnDone.setOnClickListener(v -> onReauthSubmit(editTextEmail, editTextPass, v));
        Window window = dialog.getWindow();
        if (window != null) {
            // Stretches the dialog to full screen width while the height follows the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * Shared exit path for logout, for a missing user, and for the end of account deletion.
     */
    private void signOutAndExit() {
        AppRoomDatabase.getInstance(context).clearDatabaseAsync();
        clearPreferences();
        mAuth.signOut();
        if (firebaseUser != null) {
            firebaseUser.reload();
        }
        Intent i = new Intent(context, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity of the current task, so Back
        // cannot return to this screen after sign-out.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * Removes the stored login and profile keys one by one; the "password" key must match the one
     * read in reauthenticateWithStoredPassword.
     */
    private void clearPreferences(){
        AppPrefManager.remove("email");
        AppPrefManager.remove("password");
        AppPrefManager.remove("issigin");
        AppPrefManager.remove("userName");
        AppPrefManager.remove("phonnumber");
        AppPrefManager.remove("accountdate");
    }

    /**
     * Entry point of the delete flow: only the Delete button continues, and Cancel just dismisses
     * the dialog.
     */
    private void showDeleteConfirmDialog()
    {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme).create();
        alertDialog.setTitle(context.getResources().getString(R.string.warning));
        alertDialog.setMessage(context.getResources().getString(R.string.warrning_delete_account));
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.setButton(Dialog.BUTTON_POSITIVE, context.getResources().getString(R.string.delete),
                (dialog, which) -> onDeleteConfirmed(dialog, which));

        alertDialog.setButton(Dialog.BUTTON_NEGATIVE, context.getResources().getString(R.string.cancel),
                (dialog, which) -> dialog.dismiss());

        alertDialog.show();
        // getButton returns the buttons only after show(), so styling has to follow it; the right
        // margin of 30 pixels separates Cancel from Delete.
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.rightMargin = 30;
        alertDialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.ButtonNegative));
        alertDialog.getButton(Dialog.BUTTON_NEGATIVE).setLayoutParams(buttonLayoutParams);
        alertDialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.ButtonPositive));

    }

    /**
     * Runs after the auth user has been deleted: it removes USER/<uid> and, on completion, hands
     * off to deleteMyApps to continue the chain. With no captured user, it only signs out.
     */
    private void deleteAccount()
    {
        Log.d("Fr_SettingApps", "ingreso a deleteAccount");
        if (firebaseUser !=null){
            String userId=firebaseUser.getUid();
                    FirebaseDatabase.getInstance().getReference("USER").child(userId).removeValue().addOnCompleteListener(task -> {
                        deleteMyApps(userId, task);
                    });

        }else
        {
            signOutAndExit();
        }
    }

    /**
     * Called from the Delete button. It pairs the account email with the password kept in
     * preferences; if either is null or empty (a missing key yields the empty default), the user
     * is asked for credentials through showReauthDialog instead.
     */
    private void reauthenticateWithStoredPassword()
    {
        if (firebaseUser !=null){
            String email = firebaseUser.getEmail();
            String storedPassword = AppPrefManager.getStringPref("password", "");
            if (email == null || email.isEmpty() || storedPassword.isEmpty()) {
                // User needs to re-enter email & password
                showReauthDialog(email);
            }else {
                reauthenticateUser(email, storedPassword);
            }
        }else {
            signOutAndExit();
        }

    }

    /**
     * Re-authenticates whichever user FirebaseAuth reports right now, since Firebase needs a
     * recent sign-in before delete(); with no current user nothing happens and no message is
     * shown.
     */
    private void reauthenticateUser(String email, String password) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        final FirebaseUser user = auth.getCurrentUser();
        AuthCredential credential = EmailAuthProvider.getCredential(email, password);
        if (user !=null) {
            user.reauthenticate(credential)
                    .addOnCompleteListener(task ->
                    {
                        deleteUserAfterReauth(user, task);

                    });
        }
    }

    /**
     * Both parameters are unused, and the alert dialog closes itself after a button click.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which)
    {
            reauthenticateWithStoredPassword();
    }

    /**
     * Last step of the chain; the task result is not checked, so sign-out happens either way.
     */
    private void onDeleteComplete(Task task)
    {
        signOutAndExit();
    }

    /**
     * Sixth step: calls delete() on the user captured in onAttach, then signs out on completion.
     */
    private void deleteFirebaseUser(Task task)
    {
        firebaseUser.delete().addOnCompleteListener((t) ->onDeleteComplete(t));
    }

    /**
     * Fifth step: removes NOTIFICATION/<uid>, then moves on to deleting the auth user.
     */
    private void deleteNotifications(String userId,Task task)
    {
        FirebaseDatabase.getInstance().getReference("NOTIFICATION").child(userId).removeValue().addOnCompleteListener((t) ->deleteFirebaseUser(t));
    }

    /**
     * Fourth step: removes the <uid> child directly under the database root, then
     * NOTIFICATION/<uid>.
     */
    private void deleteUserRecord(String userId,Task task)
    {
        FirebaseDatabase.getInstance().getReference().child(userId).removeValue().addOnCompleteListener((t) ->deleteNotifications(userId,t));
    }
    
    /**
     * Third step: removes MYCONTACTS/<uid>, then continues with deleteUserRecord.
     */
    private void deleteMyContacts(String userId,Task task)
    {
        FirebaseDatabase.getInstance().getReference("MYCONTACTS").child(userId).removeValue().addOnCompleteListener((t) ->deleteUserRecord(userId,t));
    }

    /**
     * Second step: removes MYAPPS/<uid>. Each step starts in the completion listener of the
     * previous one, which fires on success and failure alike, so a failed removal never stops the
     * later ones; the Task argument is unused.
     */
    private void deleteMyApps(String userId, Task task)
    {
        FirebaseDatabase.getInstance().getReference().child("MYAPPS").child(userId).removeValue().addOnCompleteListener((t) ->deleteMyContacts(userId,t));
    }

    /**
     * Completion of re-authentication. On failure it shows Firebase's message and stops, leaving
     * the account intact. On success it deletes the auth user first and starts the database
     * cleanup through deleteAccount only after that succeeds.
     */
    private void deleteUserAfterReauth(FirebaseUser user, Task task) {
        if (!task.isSuccessful()) {
            Toast.makeText(context, task.getException().getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        user.delete()
                .addOnCompleteListener(deleteTask ->
                {
                    if (deleteTask.isSuccessful()) {
                        deleteAccount();
                        Log.d("Fr_SettingApps", "User account deleted.");
                    } else if (deleteTask.getException() !=null) {
                        Toast.makeText(context, deleteTask.getException().getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Finishes the whole host activity rather than popping a fragment; getActivity() is null once
     * the fragment is detached.
     */
    private void onNavigateBack(View v) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void onNotificationToggled(CompoundButton buttonView, boolean isChecked) {
        // isPressed() limits this to changes made by touch, so setChecked calls made from code do
        // not run this logic.
        if (buttonView.isPressed()) {
            if (AppPrefManager.isPremiumOrFreeTrail()) {
                AppPrefManager.putBooleanPref("notification", isChecked);
            } else {
                binding.notificationSwitch.setChecked(true);
                AppPrefManager.putBooleanPref("notification", true);
                SubscribeDialog dialogFragment = new SubscribeDialog(context.getResources().getString(R.string.subscribe_contect));
                dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "SubscribeDialog");
            }
        }
    }

    /**
     * Shows the same subscribe dialog, under the same tag, as the non-premium switch path.
     */
    private void onSubscribeClicked(View v) {
        final SubscribeDialog dialogFragment =
                new SubscribeDialog(context.getResources().getString(R.string.subscribe_contect));
        dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "SubscribeDialog");
    }

    private void onDeleteAccountClicked(View v) {
        showDeleteConfirmDialog();
    }

    private void onLogoutClicked(View v) {
        signOutAndExit();
    }

    /**
     * Requires the host to be a DetailsActivity; any other host makes this cast throw
     * ClassCastException.
     */
    private void onTermsOfUseClicked(View v) {
        ((DetailsActivity) context).replaceFragment(new WebDocFragment());
    }

    /**
     * Sets the switch's initial state before attaching its listener, so that initial setChecked
     * never reaches onNotificationToggled.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbar.setTitle(null);
        binding.toolbar.setNavigationIcon(R.drawable.ic_back);
        binding.toolbar.setNavigationOnClickListener(v -> onNavigateBack(v));
        // Premium or trial users see their saved choice (default off); everyone else is reset to
        // on, the same rule onNotificationToggled enforces.
        if (AppPrefManager.isPremiumOrFreeTrail()) {
            boolean isNotifications = AppPrefManager.getBooleanPref("notification", false);
            binding.notificationSwitch.setChecked(isNotifications);
        } else {
            binding.notificationSwitch.setChecked(true);
            AppPrefManager.putBooleanPref("notification", true);
        }
        binding.notificationSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                onNotificationToggled(buttonView, isChecked));
        binding.upgradePremiumLayout.setVisibility(AppPrefManager.isPremiumOrFreeTrail() ? View.GONE : View.VISIBLE);
        binding.upgradePremiumLayout.setOnClickListener(v -> onSubscribeClicked(v));
        binding.deleteProfileLayout.setOnClickListener(v -> onDeleteAccountClicked(v));
        binding.signOutLayout.setOnClickListener(v -> onLogoutClicked(v));
        binding.termsOfUseLayout.setOnClickListener(v -> onTermsOfUseClicked(v));
        // The footer string is parsed as HTML before it is displayed.
        binding.copyRightText.setText(Html.fromHtml(context.getResources().getString(R.string.appFooter)));
        // Shown only when AppUtils.isFirstTimeSettings() is true; posted to the main looper with a
        // 1200 ms delay, so it runs on the UI thread after this method has returned.
        if (AppUtils.isFirstTimeSettings()) {
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> showDeleteAccountTapTarget(), 1200);
        }
    }

    /**
     * Runs before onCreateView and onViewCreated, so the context and user captured here are ready
     * for every handler.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mAuth = FirebaseAuth.getInstance();
        firebaseUser = mAuth.getCurrentUser();

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * attachToParent is false because the fragment manager adds the returned root to the container
     * itself; the binding is kept for onViewCreated and the handlers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SettingAppsBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }
}
