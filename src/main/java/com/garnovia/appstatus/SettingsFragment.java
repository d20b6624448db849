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
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.e_2;
import com.google.firebase.database.FirebaseDatabase;

import f.b.a.b.h.k_2;

import m.a.a.a.b;
import m.a.a.a.d.a;

public class SettingsFragment extends Fragment {
    private Context context;
    private SettingAppsBinding binding;
    private FirebaseAuth mAuth;
    private FirebaseUser firebaseUser;
    private b tapTargetView;
    private b.f_2 tapTargetBuilder;

    /**
     * Handles the onClick event from the reauth dialog's done button.
     */
    private void onReauthSubmit(EditText emailField, EditText passField, View view) {
        String email = emailField.getText().toString();
        String password = passField.getText().toString();
        if (email.isEmpty()) {
            emailField.setError(context.getResources().getString(R.string.enterYourEmail));
        } else if (!password.isEmpty()) {
            reauthenticateUser(email, password);
        } else {
            passField.setError(context.getResources().getString(R.string.pleaseEnterYpuPass));
        }
    }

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

    private void showReauthDialog(String email)
    {
        final Dialog dialog = new Dialog( context );
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_re_authentication);
        EditText editTextEmail = dialog.findViewById( R.id.et_email);
        editTextEmail.setText(email);
        final EditText editTextPass = dialog.findViewById( R.id.et_Password);
        Button btnDone = dialog.findViewById( R.id.btn_done);
        
        btnDone.setOnClickListener(v -> onReauthSubmit(editTextEmail, editTextPass, v));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private void signOutAndExit() {
        AppRoomDatabase.getInstance(context).clearDatabaseAsync();
        clearPreferences();
        mAuth.i();
        if (firebaseUser != null) {
            firebaseUser.c0();
        }
        Intent i = new Intent(context, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    private void clearPreferences(){
        AppPrefManager.remove("email");
        AppPrefManager.remove("password");
        AppPrefManager.remove("issigin");
        AppPrefManager.remove("userName");
        AppPrefManager.remove("phonnumber");
        AppPrefManager.remove("accountdate");
    }

    private void showDeleteConfirmDialog()
    {
        AlertDialog alertDialog = new AlertDialog.Builder(q(), R.style.AlertDialogTheme).create();
        alertDialog.setTitle(context.getResources().getString(R.string.warning));
        alertDialog.setMessage(context.getResources().getString(R.string.warrning_delete_account));
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.setButton(Dialog.BUTTON_POSITIVE, context.getResources().getString(R.string.delete),
                (dialog, which) -> onDeleteConfirmed(dialog, which));

        alertDialog.setButton(Dialog.BUTTON_NEGATIVE, context.getResources().getString(R.string.cancel),
                (dialog, which) -> dialog.dismiss());

        alertDialog.show();
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.rightMargin = 30;
        alertDialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(R().getColor(R.color.ButtonNegative));
        alertDialog.getButton(Dialog.BUTTON_NEGATIVE).setLayoutParams(buttonLayoutParams);
        alertDialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(R().getColor(R.color.ButtonPositive));

    }

    private void deleteAccount()
    {
        Log.d("Fr_SettingApps", "ingreso a deleteAccount");
        if (firebaseUser !=null){
            String userId=firebaseUser.U();
                    FirebaseDatabase.getInstance().getReference("USER").child(userId).removeValue().d(task -> {
                        deleteMyApps(userId, task);
                    });

        }else
        {
            signOutAndExit();
        }
    }

    private void reauthenticateWithStoredPassword()
    {
        if (firebaseUser !=null){
            String userName = firebaseUser.Q();
            String storedPassword = AppPrefManager.getStringPref("password", "");
            if (userName == null || userName.isEmpty() || storedPassword.isEmpty()) {
                // User needs to re-enter email & password
                showReauthDialog(userName);
            }else {
                reauthenticateUser(userName, storedPassword);
            }
        }else {
            signOutAndExit();
        }

    }

    private void reauthenticateUser(String email, String password) {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        final FirebaseUser user = mAuth.d();
        AuthCredential credential = e_2.a(email, password);
        if (user !=null) {
            user.Z(credential)
                    .d(task ->
                    {
                        deleteUserAfterReauth(user, task);

                    });
        }
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which)
    {
            reauthenticateWithStoredPassword();
    }

    private void onDeleteComplete(k_2 task)
    {
        signOutAndExit();
    }

    private void deleteFirebaseUser(k_2 task)
    {
        firebaseUser.O().d((t) ->onDeleteComplete(t));
    }

    private void deleteNotifications(String userId,k_2 task)
    {
        FirebaseDatabase.getInstance().getReference("NOTIFICATION").child(userId).removeValue().d((t) ->deleteFirebaseUser(t));
    }

    private void deleteUserRecord(String userId,k_2 task)
    {
        FirebaseDatabase.getInstance().getReference().child(userId).removeValue().d((t) ->deleteNotifications(userId,t));
    }
    
    private void deleteMyContacts(String userId,k_2 task)
    {
        FirebaseDatabase.getInstance().getReference("MYCONTACTS").child(userId).removeValue().d((t) ->deleteUserRecord(userId,t));
    }

    private void deleteMyApps(String userId, k_2 task)
    {
        FirebaseDatabase.getInstance().getReference().child("MYAPPS").child(userId).removeValue().d((t) ->deleteMyContacts(userId,t));
    }

    private void deleteUserAfterReauth(FirebaseUser user, k_2 task) {
        if (!task.u()) {
            Toast.makeText(context, task.p().getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        user.O()
                .d(task1 ->
                {
                    if (task1.u()) {
                        deleteAccount();
                        Log.d("Fr_SettingApps", "User account deleted.");
                    } else if (task1.p() !=null) {
                        Toast.makeText(context, task1.p().getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void onNavigateBack(View v) {
        if (q() != null) {
            q().finish();
        }
    }

    private void onNotificationToggled(CompoundButton buttonView, boolean isChecked) {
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

    private void onAppsClicked(View v) {
        ((DetailsActivity) context).replaceFragment(new WebDocFragment());
    }

    @Override
    public void S0(View view, Bundle savedInstanceState) {
        super.S0(view, savedInstanceState);
        binding.toolbar.setTitle(null);
        binding.toolbar.setNavigationIcon(R.drawable.ic_back);
        binding.toolbar.setNavigationOnClickListener(v -> onNavigateBack(v));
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
        binding.termsOfUseLayout.setOnClickListener(v -> onAppsClicked(v));
        binding.copyRightText.setText(Html.fromHtml(context.getResources().getString(R.string.appFooter)));
        if (AppUtils.isFirstTimeSettings()) {
            final SettingsFragment self = this;
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> self.showDeleteAccountTapTarget(), 1200);
        }
    }

    @Override
    public void q0(Context context) {
        super.q0(context);
        this.context = context;
        mAuth = FirebaseAuth.getInstance();
        firebaseUser = mAuth.d();

    }

    @Override
    public void t0(Bundle savedInstanceState)
    {
        super.t0(savedInstanceState);
    }

    @Override
    public View x0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SettingAppsBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }
}
