/*
 * Hosts the main screen: four tab fragments are added once in onCreate and then only hidden or
 * shown by switchFragment, with activeFragment tracking which one is visible. onCreate also checks
 * the Firebase sign-in, counts app opens to decide when to show an invite or free-trial dialog,
 * and schedules a one-time tap-target tutorial over the bottom navigation items. Each onResume
 * starts or stops the sync services depending on connectivity and the contacts permission, and
 * refreshes purchases, whose result arrives in purchasesListener and sets the premium flag. A
 * package-change receiver is registered on the first onStop and unregistered in onDestroy.
 */
package com.garnovia;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnovia.billing.BillingManager;
import com.garnovia.billing.BillingPurchase;
import com.garnovia.billing.PurchasesListener;
import com.garnovia.binding.MainBinding;
import com.garnovia.database.AppPrefManager;
import com.garnovia.dialogs.FreeTrialDialog;
import com.garnovia.dialogs.InviteDialog;
import com.garnovia.notification.MyFirebaseIdService;
import com.garnovia.service.AppReciver;
import com.garnovia.service.HiddenAppsTask;
import com.garnovia.service.UpdateAppsContactOfflineChangesService;
import com.garnovia.service.UpdateAppsService;
import com.garnovia.service.UpdateContactService;
import com.garnovia.service.UserSyncTask;
import com.garnovia.fragments.ContactsFragment;
import com.garnovia.fragments.FriendsFragment;
import com.garnovia.fragments.MyProfileFragment;
import com.garnovia.fragments.NotificationsFragment;
import com.garnovia.utility.AppUtils;
import com.garnovia.utility.NetworkUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import m.a.a.a.d.a;
import ui.alignment.Alignment;

public class MainActivity extends AppCompatActivity {

    /**
     * The four tab fragments are built once with the activity and reused for its whole life, so
     * each keeps its state while hidden.
     */
    final Fragment homeFragment = new FriendsFragment();
    final Fragment contactFragment = new ContactsFragment();
    final Fragment notificationsFragment = new NotificationsFragment();
    final Fragment profileFragment = new MyProfileFragment();
    final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Must always name the fragment that is currently shown, because switchFragment hides whatever
     * this points to before showing the new tab.
     */
    Fragment activeFragment = homeFragment;
    private MainBinding binding;
    private FirebaseAuth firebaseAuth;
    private BillingManager billingManager;
    private AppReciver appReciver;

    /**
     * Receives every bottom-navigation selection; the boolean returned by switchFragment tells the
     * view whether to mark the item as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> switchFragment(item);

    /**
     * Scans the running-service list and matches on the fully qualified class name, so callers can
     * avoid starting a service twice or stopping one that is not running.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Swaps tabs by visibility only: each case hides the current fragment and shows the target in
     * one transaction, so no fragment is recreated. Reselecting the visible tab hides and shows
     * the same fragment, leaving it visible. An unknown item id returns false without changing
     * activeFragment.
     */
    private boolean switchFragment(MenuItem item) {
        Fragment fragment = null;
        switch (item.getItemId()) {
            case R.id.navigation_home:
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.hide(activeFragment);
                ft.show(homeFragment);
                ft.commit();
                fragment = homeFragment;
                break;
            case R.id.navigation_contact:
                FragmentTransaction ft2 = fragmentManager.beginTransaction();
                ft2.hide(activeFragment);
                ft2.show(contactFragment);
                ft2.commit();
                fragment = contactFragment;
                break;
            case R.id.navigation_notifications:
                FragmentTransaction ft3 = fragmentManager.beginTransaction();
                ft3.hide(activeFragment);
                ft3.show(notificationsFragment);
                ft3.commit();
                fragment = notificationsFragment;
                break;
            case R.id.navigation_profile:
                FragmentTransaction ft4 = fragmentManager.beginTransaction();
                ft4.hide(activeFragment);
                ft4.show(profileFragment);
                ft4.commit();
                // Only the profile tab gets this visibility hint when it is shown.
                profileFragment.setUserVisibleHint(true);
                fragment = profileFragment;
                break;
            default:
                return false;
        }

        // Updated after the commit so the next switch hides this fragment.
        activeFragment = fragment;

        return true;
    }

    /**
     * Shared between showTutorial and showNextTapTarget: the builder is reused for each tutorial
     * step, and the sequence field is replaced each time a step is started.
     */
    private m.a.a.a.b.f_2 tapTargetBuilder;
    private m.a.a.a.b tapTargetSequence;

    // the tapped item decides which navigation item is highlighted next
    private void showNextTapTarget(View item2, View item3, View item4, View view) {
        // Each tapped item moves the tutorial one tab to the right: for example, tapping the home
        // item targets item2, the contact item. Tapping the profile item returns early, so no
        // further step is started and the tutorial ends there.
        switch (view.getId()) {
            case R.id.navigation_home:
                tapTargetBuilder.f(getResources().getString(R.string.contact_screen));
                tapTargetBuilder.e(item2);
                tapTargetBuilder.a();
                break;
            case R.id.navigation_contact:
                tapTargetBuilder.f(getResources().getString(R.string.notification_screen));
                tapTargetBuilder.e(item3);
                tapTargetBuilder.a();
                break;
            case R.id.navigation_notifications:
                tapTargetBuilder.f(getResources().getString(R.string.profile_screen));
                tapTargetBuilder.e(item4);
                tapTargetBuilder.a();
                break;
            case R.id.navigation_profile:
                return;
        }
        tapTargetSequence = tapTargetBuilder.a();
        tapTargetSequence.D();
    }

    /**
     * Request code 112 must match the case in onRequestPermissionsResult, which starts the contact
     * service once the user grants access.
     */
    private void requestContactPermission(String[] permissions,Dialog dialog,View view)
    {
        requestPermissions(permissions, 112);
        dialog.dismiss();
    }
    /**
     * Looks up the four item views inside the bottom navigation and starts the first tutorial step
     * on the home item. The callback passes items 2 to 4 along, so showNextTapTarget can chain the
     * later steps.
     */
    private void showTutorial() {
        View item1 = binding.bottomNavigation.findViewById(R.id.navigation_home);
        View item2 = binding.bottomNavigation.findViewById(R.id.navigation_contact);
        View item3 = binding.bottomNavigation.findViewById(R.id.navigation_notifications);
        View item4 = binding.bottomNavigation.findViewById(R.id.navigation_profile);
        tapTargetBuilder = new m.a.a.a.b.f_2(this);
        tapTargetBuilder.f(getResources().getString(R.string.home_screen));
        tapTargetBuilder.b(a.anywhere);
        tapTargetBuilder.c(Alignment.center);
        tapTargetBuilder.e(item1);
        tapTargetBuilder.d(view -> showNextTapTarget(item2, item3, item4, view));
        tapTargetSequence = tapTargetBuilder.a();
        tapTargetSequence.D();
    }

    /**
     * Explains why contacts are needed before the system permission prompt appears. Closing or
     * rejecting only dismisses the dialog, so the prompt is shown again on a later
     * manageBackgroundServices call while the permission is still missing.
     */
    private void showContactPermissionDialog() {
        String[] permissions = {Manifest.permission.READ_CONTACTS};
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.contact_pemriton_dialog);

        ImageView close = dialog.findViewById(R.id.iv_close);
        TextView title = dialog.findViewById(R.id.dialog_title);
        TextView body = dialog.findViewById(R.id.dialog_body);
        Button reject_btn = dialog.findViewById(R.id.btn_reject);
        Button accept_btn = dialog.findViewById(R.id.btn_accept);
        title.setText(getResources().getString(R.string.contact_permission_needed));
        String bodyText = getResources().getString(R.string.contact_permission_content);

        SpannableStringBuilder formattedString = new SpannableStringBuilder(bodyText);
        // The body string must contain the phrase "full policy": start comes from indexOf and
        // marks where both the link span and the colour span begin.
        int start = formattedString.toString().indexOf("full policy");
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        body.setMovementMethod(LinkMovementMethod.getInstance());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Opens the policy page of DetailsActivity, chosen by the "page" extra value 3,
                // and closes the dialog behind it.
                Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                intent.putExtra("page", 3);
                startActivity(intent);
                dialog.dismiss();
            }
        };
        formattedString.setSpan(clickableSpan, start, start + "full policy".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        formattedString.setSpan(new ForegroundColorSpan(Color.BLUE), start, start + "full policy".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        body.setText(formattedString, TextView.BufferType.SPANNABLE);
        close.setOnClickListener(view -> dialog.dismiss());
        reject_btn.setOnClickListener(view -> dialog.dismiss());
        accept_btn.setOnClickListener(view -> requestContactPermission(permissions,dialog,view));
        dialog.show();
        // The window is sized to full width and given a transparent background, so only the
        // layout's own shape is visible.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Runs on every onResume. When online, it starts whichever of the three sync services are not
     * running. From Android M on, the contact service starts only once READ_CONTACTS has been
     * granted; otherwise the explanation dialog is shown instead. Before M the permission is
     * granted at install time, so no check is made. When offline, all three services are stopped.
     */
    private void manageBackgroundServices() {
        if (NetworkUtil.isConnected2(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!AppUtils.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
                    showContactPermissionDialog();
                } else {
                    if (!isServiceRunning(UpdateContactService.class)) {
                        startService(new Intent(this, UpdateContactService.class));
                    }
                }
            } else {
                if (!isServiceRunning(UpdateContactService.class)) {
                    startService(new Intent(this, UpdateContactService.class));
                }
            }

            if (!isServiceRunning(UpdateAppsService.class)) {
                startService(new Intent(this, UpdateAppsService.class));
            }
            if (!isServiceRunning(UpdateAppsContactOfflineChangesService.class)) {
                startService(new Intent(this, UpdateAppsContactOfflineChangesService.class));
            }
        } else {
            if (isServiceRunning(UpdateAppsService.class)) {
                stopService(new Intent(this, UpdateAppsService.class));
            }
            if (isServiceRunning(UpdateContactService.class)) {
                stopService(new Intent(this, UpdateContactService.class));
            }
            if (isServiceRunning(UpdateAppsContactOfflineChangesService.class)) {
                stopService(new Intent(this, UpdateAppsContactOfflineChangesService.class));
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The four tabs are added anew below, so the saved ones are not restored under them.
        super.onCreate(null);
        // Preferences are initialised first because the billing listener and the dialog counters
        // below read and write them.
        AppPrefManager.init(this);
        billingManager = new BillingManager(this);
        billingManager.setListener(purchasesListener);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);

        // Each tab is added under its own tag, and every tab except home is hidden straight away,
        // so only home is visible on launch.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.main_container, homeFragment, "1");
        ft.commit();

        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.add(R.id.main_container, contactFragment, "2");
        ft2.hide(contactFragment);
        ft2.commit();

        FragmentTransaction ft3 = fragmentManager.beginTransaction();
        ft3.add(R.id.main_container, notificationsFragment, "3");
        ft3.hide(notificationsFragment);
        ft3.commit();

        FragmentTransaction ft4 = fragmentManager.beginTransaction();
        ft4.add(R.id.main_container, profileFragment, "4");
        ft4.hide(profileFragment);
        ft4.commit();

        // Explicitly shows home and sets activeFragment to it, keeping the field in line with the
        // visible fragment.
        FragmentTransaction ft5 = fragmentManager.beginTransaction();
        ft5.show(homeFragment);
        ft5.commit();
        activeFragment = homeFragment;

        firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        // A signed-in user triggers a user sync; with no user, the stored account is cleared and
        // the login screen replaces this activity.
        if (firebaseUser != null) {
            new UserSyncTask(this).execute();
            new MyFirebaseIdService().onCreate();
        } else {
            AppPrefManager.clearAccount();
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
        }

        if (!AppPrefManager.isPremiumAccount()) {
            // The open counter is shared by both branches and grows on every onCreate. Values 4,
            // 8, 12 and so on pass the modulo check, so a dialog appears on every fourth open.
            int openUserOpenCount = AppPrefManager.getIntPref("showing_free_trail",0) + 1;
            Log.d("LOGMainActivity","openUserOpenCount = " + openUserOpenCount + " :> "+(openUserOpenCount%8 == 0));
            AppPrefManager.putIntPref("showing_free_trail",openUserOpenCount);
            if(openUserOpenCount%4 == 0) {//show every four time
                InviteDialog dialog = new InviteDialog();
                dialog.show(getSupportFragmentManager(), "FreeTrialDialog");
            }
        } else {

            // Premium users see the free-trial dialog only if the free-trial flag is set and the
            // counter is a multiple of four.
            boolean isFreeTrailStarted = AppPrefManager.getBooleanPref("free_trail_activations_started",false);
            Log.d("LOGMainActivity","isFreeTrailStarted =  " + isFreeTrailStarted);
            int openUserOpenCount = AppPrefManager.getIntPref("showing_free_trail",0) + 1;
            AppPrefManager.putIntPref("showing_free_trail",openUserOpenCount);
            if(openUserOpenCount%4 == 0 && isFreeTrailStarted) {//show every four time
                FreeTrialDialog dialog = new FreeTrialDialog();
                dialog.show(getSupportFragmentManager(), "CelebrationFreeTrailDialog");
            }
        }

        if (AppUtils.isFirstTimeMainPage()) {
            // Posted to the main looper, so the tutorial starts 1200 ms after onCreate returns,
            // and only while AppUtils reports the first visit to this page.
            new Handler(Looper.getMainLooper()).postDelayed(() -> showTutorial(), 1200L);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 112:
                // Only READ_CONTACTS is requested, so just the first result is checked. The length
                // guard covers an empty result array, which Android delivers when the request is
                // interrupted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startService(new Intent(this, UpdateContactService.class));
                } else {
                    Toast.makeText(this, "The app was not allowed to read your contact", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // HiddenAppsTask runs on every return to the foreground, before the service states are
        // re-evaluated.
        new HiddenAppsTask(this).execute();
        manageBackgroundServices();

        // let's refresh the user's purchases
        billingManager.refreshPurchases();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The package broadcasts match only with the "package" data scheme. The null check keeps
        // the receiver from being registered twice across repeated stops, and it stays registered
        // while the activity is in the background. Any exception during registration is ignored.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_FIRST_LAUNCH);
            filter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
            filter.addDataScheme("package");
            if (appReciver == null) {
                appReciver = new AppReciver();
                registerReceiver(appReciver, filter);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when onStop actually registered the receiver, since unregistering a
        // receiver that was never registered throws.
        if (appReciver != null) {
            unregisterReceiver(appReciver);
        }
        super.onDestroy();
    }

    /**
     * An empty purchase list clears the premium flag. Otherwise only a "premium_account" purchase
     * changes it; purchases with any other SKU leave the stored value as it was.
     */
    private final PurchasesListener purchasesListener = (purchases, otherPurchases) -> {
        if (!purchases.isEmpty()) {
            for (BillingPurchase purchase : purchases) {
                Log.d("LOGMainActivity", "PurchaseState  = " + purchase.toString());
                if (purchase.getSku().equals("premium_account")) {
                    // purchased (1); pending (2) is granted once the payment completes
                    boolean premiumPurchase = (purchase.getPurchaseState() == 1);
                    AppPrefManager.setPremiumAccount(premiumPurchase);
                }
            }
        } else {
            AppPrefManager.setPremiumAccount(false);
        }
    };
}
