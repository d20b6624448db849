/*
 * Hosts one detail page chosen by the "page" int extra, placing it in details_frame_container and
 * finishing the activity when back is pressed with a single back-stack entry.
 */
package com.garnovia;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnovia.details.WebDocFragment;
import com.garnovia.details.FriendProfileFragment;
import com.garnovia.appstatus.SettingsFragment;

public class DetailsActivity extends AppCompatActivity {

  private FragmentManager fragmentManager;

  /**
   * Maps page 1 to a FriendProfileFragment built from the friendName, frindid and frindnumber
   * strings and the isSpecial flag (false when absent), 2 to SettingsFragment and 3 to
   * WebDocFragment. Any other id, including the 0 that getInt returns for a missing key, shows
   * nothing.
   */
  private void showPage(int id, Bundle extras) {
    Fragment fragment;
    switch (id) {
      case 1:
        fragment = FriendProfileFragment.newInstance(extras.getString("friendName"), extras.getString("frindid"), extras.getString("frindnumber"), extras.getBoolean("isSpecial", false));
        break;
      case 2:
        fragment = new SettingsFragment();
        break;
      case 3:
        fragment = new WebDocFragment();
        break;
      default:
        return;
    }
    replaceFragment(fragment);
  }

  public void replaceFragment(Fragment fragment) {
    fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.replace(R.id.details_frame_container, fragment);
    // Each replacement is pushed onto the back stack, which is what onBackPressed counts.
    fragmentTransaction.addToBackStack(null);
    fragmentTransaction.commit();
  }

  @Override
  public void onBackPressed() {
    // A result of 1 finishes the activity instead of calling popBackStack().
    if (fragmentManager.getBackStackEntryCount() == 1) {
      finish();
    } else {
      getSupportFragmentManager().popBackStack();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_details);
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      int id = extras.getInt("page");
      showPage(id, extras);
    }
  }
}
