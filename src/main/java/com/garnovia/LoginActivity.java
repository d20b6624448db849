/*
 * Decides the first screen at launch from the signed-in Firebase user and the account status. With
 * no user it shows WelcomeFragment. With a user and a connection it records today's login, reads
 * USER/<uid> from the realtime database and routes on accountStatus. Offline it routes on the
 * status cached in preferences. Fragments go into frame_container through showFragment, and
 * onResume also stores the inviting author from a Firebase dynamic link.
 */
package com.garnovia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnovia.database.AppPrefManager;
import com.garnovia.model.User;
import com.garnovia.auth.PhoneVerificationFragment;
import com.garnovia.appstatus.AppStatusFragment;
import com.garnovia.appstatus.ContactListFragment;
import com.garnovia.auth.WelcomeFragment;
import com.garnovia.utility.AppUtils;
import com.garnovia.utility.NetworkUtil;
import com.garnovia.utility.UriUtil;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import java.util.HashMap;

public class LoginActivity extends AppCompatActivity {

  private FirebaseAuth auth;
  private FragmentManager fragmentManager;
  private DatabaseReference rootRef, loginRef;

  /**
   * Runs on every resume. When a deep link is present, its authorId query parameter is saved as
   * invited_by_id with invited_by set to true; a missing link or a failure only logs.
   */
  private void handleDynamicLink() {
    FirebaseDynamicLinks.getInstance()
        .getDynamicLink(getIntent())
        .addOnSuccessListener(this, data -> {
          Uri deepLink = null;
          if (data != null) {
            deepLink = data.getLink();
          }
          if (deepLink != null) {
            HashMap<String, String> queryParams = UriUtil.parseQueryParams(deepLink.toString());
            Log.d("LOGLoginActivity", "param key: " + queryParams.get("authorId"));
            AppPrefManager.putBooleanPref("invited_by", true);
            AppPrefManager.putStringPref("invited_by_id", queryParams.get("authorId"));

          } else {
            Log.d("LOGLoginActivity", "getDynamicLink: no link found");
          }

        })
        .addOnFailureListener(this, e -> Log.d("LOGLoginActivity", "getDynamicLink:onFailure", e));
  }

  /**
   * Any exception from popBackStack is swallowed, so a failure leaves the back stack unchanged
   * without notice.
   */
  public void clearBackStack() {
    try {
      // The flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE; with a null name this pops every
      // entry on the back stack.
      fragmentManager.popBackStack(null, 1);
    } catch (Exception ignored) {
    }
  }

  /**
   * Replaces whatever is in frame_container and pushes the change onto the back stack. Any
   * exception from the transaction is discarded, so the screen may simply not change.
   */
  public void showFragment(final Fragment fragment) {
    try {
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.replace(R.id.frame_container, fragment);
      fragmentTransaction.addToBackStack(null);
      fragmentTransaction.commit();
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onBackPressed() {
    // The first fragment is also on the back stack, so popping the only entry would undo it; the
    // activity finishes instead.
    if (fragmentManager.getBackStackEntryCount() == 1) {
      finish();
    } else {
      getSupportFragmentManager().popBackStack();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    // Preferences are initialised before any AppPrefManager call below or in the listeners.
    AppPrefManager.init(this);

    auth = FirebaseAuth.getInstance();
    fragmentManager = getSupportFragmentManager();
    rootRef = FirebaseDatabase.getInstance().getReference();
    loginRef = FirebaseDatabase.getInstance().getReference("USER_LOGIN");

    final Fragment fragment;
    final FirebaseUser user = auth.getCurrentUser();
    if (user != null) {
      if (NetworkUtil.isConnected2(LoginActivity.this)) {
        if (AppUtils.todayDate() != null) {
          // Records today's login under USER_LOGIN/<user.getUid()>/<yyyy-MM-dd>, the dates
          // UserSyncTask reads for passActiveDays. The write is skipped when no date is available.
          loginRef.child(user.getUid()).child(AppUtils.todayDate()).setValue(true);
        }

        // The read happens once and asynchronously. Routing waits for its result, and a cancelled
        // read shows nothing.
        rootRef.child("USER").child(user.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
          @Override
          public void onCancelled(DatabaseError databaseError) {
          }

          @Override
          public void onDataChange(DataSnapshot dataSnapshot) {
            User currentUser = dataSnapshot.getValue(User.class);
            if (currentUser != null) {
              Log.d("LOGLoginActivity", "currentUser = " + currentUser);
              AppPrefManager.saveUser(currentUser);
              AppPrefManager.putStringPref("phonnumber", currentUser.getPhoneNumber());
            }

            Intent intent;
            // Status 3 shows PhoneVerificationFragment, 4 shows AppStatusFragment, 5 shows
            // ContactListFragment and 0 opens MainActivity; any other stored value changes
            // nothing. The value is cached under ACCOUNTSTATUS for the offline branch.
            if (dataSnapshot.hasChild("accountStatus")) {
              Integer accountStatus = dataSnapshot.child("accountStatus").getValue(Integer.class);
              Log.d("LOGLoginActivity", "accountStatus >> " + accountStatus);
              AppPrefManager.putIntPref("ACCOUNTSTATUS", accountStatus);
              if (accountStatus == 3) {
                showFragment(new PhoneVerificationFragment());
              } else if (accountStatus == 4) {
                showFragment(new AppStatusFragment());
              } else if (accountStatus == 5) {
                showFragment(new ContactListFragment());
              } else if (accountStatus == 0) {
                intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
              }
            } else {
              // A user record without accountStatus is treated like status 0 and goes straight to
              // MainActivity.
              intent = new Intent(LoginActivity.this, MainActivity.class);
              startActivity(intent);
              finish();
            }
          }
        });
        // Returning here keeps the showFragment call at the end from running, because fragment is
        // never assigned on this branch and navigation happens in onDataChange.
        return;
      } else {
        // Offline, the last cached status is used, defaulting to 0, so a user with no cached
        // status opens MainActivity.
        Integer accountStatus = AppPrefManager.getIntPref("ACCOUNTSTATUS", 0);
        if (accountStatus == 3) {
          fragment = new PhoneVerificationFragment();
        } else if (accountStatus == 4) {
          fragment = new AppStatusFragment();
        } else if (accountStatus == 5) {
          fragment = new ContactListFragment();
        } else {
          if (accountStatus == 0) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
          }
          // Statuses other than 3, 4 and 5 return before showFragment, as there is no fragment to
          // show for them.
          return;
        }
      }
    } else {
      fragment = new WelcomeFragment();
    }

    showFragment(fragment);

  }

  @Override
  protected void onResume() {
    super.onResume();
    handleDynamicLink();
  }
}
