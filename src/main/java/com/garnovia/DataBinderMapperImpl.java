/*
 * Maps a layout resource id and its inflated root view to the matching data binding object. A
 * static table turns each known R.layout id into a local number from 1 to 29. getDataBinder
 * switches on that number, checks the root view's tag against the expected "layout/<name>_0"
 * string and constructs the binding class for that case. Unknown layouts yield null, while a known
 * layout with a missing or different tag throws. collectDependencies adds the base-adapters mapper
 * from androidx data binding so its layouts can be resolved too.
 */
package com.garnovia;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnovia.binding.FrameBindingImpl;
import com.garnovia.binding.SecondFrameBindingImpl;
import com.garnovia.binding.MainBindingImpl;
import com.garnovia.binding.AppStatusBindingImpl;
import com.garnovia.binding.ContactBindingImpl;
import com.garnovia.binding.ContactListFragmentBinding;
import com.garnovia.binding.EmailVerificationBindingImpl;
import com.garnovia.binding.ForgetPasswordBindingImpl;
import com.garnovia.binding.HomeFragmentBindingImpl;
import com.garnovia.binding.FrMyProfileBindingImpl;
import com.garnovia.binding.FrNotificationBindingImpl;
import com.garnovia.binding.FrPhoneNumberVerificationBindingImpl;
import com.garnovia.binding.FrProfileViewBindingImpl;
import com.garnovia.binding.SettingAppsBindingImpl;
import com.garnovia.binding.SignInBindingImpl;
import com.garnovia.binding.SignUpBindingImpl;
import com.garnovia.binding.SplashBindingImpl;
import com.garnovia.binding.TermsOfUseBindingImpl;
import com.garnovia.binding.AppItemBindingImpl;
import com.garnovia.binding.AppViewItemBindingImpl;
import com.garnovia.binding.ContactItemBindingImpl;
import com.garnovia.binding.HomeItemBindingImpl;
import com.garnovia.binding.ItemMoreBindingImpl;
import com.garnovia.binding.ItemMyAppBindingImpl;
import com.garnovia.binding.ItemMyContactBindingImpl;
import com.garnovia.binding.ItemNotificationBindingImpl;
import com.garnovia.binding.ItemViewAppBindingImpl;
import com.garnovia.binding.NameDialogBindingImpl;
import com.garnovia.binding.PrivacyDialogBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Lookup from R.layout ids to the local case numbers used by the switch in getDataBinder.
   * Numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only mean
   * "not one of these layouts".
   */
  private static final SparseIntArray LAYOUT_IDS;
  static {
    // Initial capacity 29 matches the 29 entries put below. Adding a layout needs a new put here
    // with the next number and a matching case in getDataBinder; without both, lookups for it
    // return null.
    LAYOUT_IDS = new SparseIntArray(29);
    // Only the key side is a resource id; the values are local case numbers and carry no meaning
    // outside this class.
    LAYOUT_IDS.put(R.layout.activity_details, 1);
    LAYOUT_IDS.put(R.layout.activity_login, 2);
    LAYOUT_IDS.put(R.layout.activity_main, 3);
    LAYOUT_IDS.put(R.layout.fr_app_status, 4);
    LAYOUT_IDS.put(R.layout.fr_contact, 5);
    LAYOUT_IDS.put(R.layout.fr_contact_list, 6);
    LAYOUT_IDS.put(R.layout.fr_email_verfication, 7);
    LAYOUT_IDS.put(R.layout.fr_forget_passowrd, 8);
    LAYOUT_IDS.put(R.layout.fr_home, 9);
    LAYOUT_IDS.put(R.layout.fr_my_profile, 10);
    LAYOUT_IDS.put(R.layout.fr_notification, 11);
    LAYOUT_IDS.put(R.layout.fr_phone_number_verification, 12);
    LAYOUT_IDS.put(R.layout.fr_profile_viewr, 13);
    LAYOUT_IDS.put(R.layout.fr_setting_apps, 14);
    LAYOUT_IDS.put(R.layout.fr_sign_in, 15);
    LAYOUT_IDS.put(R.layout.fr_sign_up, 16);
    LAYOUT_IDS.put(R.layout.fr_splash, 17);
    LAYOUT_IDS.put(R.layout.fr_terms_of_use, 18);
    LAYOUT_IDS.put(R.layout.item_app, 19);
    LAYOUT_IDS.put(R.layout.item_app_view, 20);
    LAYOUT_IDS.put(R.layout.item_contact, 21);
    LAYOUT_IDS.put(R.layout.item_home, 22);
    LAYOUT_IDS.put(R.layout.item_more, 23);
    LAYOUT_IDS.put(R.layout.item_my_app, 24);
    LAYOUT_IDS.put(R.layout.item_my_contact, 25);
    LAYOUT_IDS.put(R.layout.item_notificaton, 26);
    LAYOUT_IDS.put(R.layout.item_view_app, 27);
    LAYOUT_IDS.put(R.layout.layout_edit_name, 28);
    LAYOUT_IDS.put(R.layout.set_app, 29);
  }
  
  /**
   * Returns a one-element list holding the base-adapters mapper, so the data binding library can
   * also ask that mapper for layouts this table does not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one,
    // in another package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  
  /**
   * For a known layout the result depends only on the view's tag. For example, layoutId
   * R.layout.fr_home looks up 9, and case 9 requires the tag "layout/fr_home_0" and returns a
   * HomeFragmentBindingImpl. A tag of "layout/fr_sign_in_0" on that view throws
   * IllegalArgumentException naming fr_home.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // Layout ids absent from LAYOUT_IDS give 0, so they skip the tag checks and the method returns
    // null without reading the view's tag.
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be matched to a binding, so this
      // throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the exact tag string with equals, so a tag of another type or with any
      // other text fails and reaches that case's throw.
      switch(localizedLayoutId) {
        // The binding class built in each case is fixed by that case, not derived from the layout
        // name; activity_details, for instance, yields a FrameBindingImpl.
        case  1: {
          if("layout/activity_details_0".equals(tag)) {
            return new FrameBindingImpl(bindingComponent, view);
          }
          // Reaching this line means the layout is known but its tag differs. The message carries
          // the received tag, so a mismatched layout file or a wrong layout id can be traced.
          throw new IllegalArgumentException("The tag for activity_details is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_login_0".equals(tag)) {
            return new SecondFrameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/fr_app_status_0".equals(tag)) {
            return new AppStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fr_app_status is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fr_contact_0".equals(tag)) {
            return new ContactBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fr_contact is invalid. Received: " + tag);
        }
        // This case builds ContactListFragmentBinding directly, the one class here constructed
        // without the Impl suffix.
        case  6: {
          if("layout/fr_contact_list_0".equals(tag)) {
            return new ContactListFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fr_contact_list is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/fr_email_verfication_0".equals(tag)) {
            return new EmailVerificationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fr_email_verfication is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/fr_forget_passowrd_0".equals(tag)) {
            return new ForgetPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fr_forget_passowrd is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/fr_home_0".equals(tag)) {
            return new HomeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fr_home is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/fr_my_profile_0".equals(tag)) {
            return new FrMyProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fr_my_profile is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/fr_notification_0".equals(tag)) {
            return new FrNotificationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fr_notification is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/fr_phone_number_verification_0".equals(tag)) {
            return new FrPhoneNumberVerificationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fr_phone_number_verification is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/fr_profile_viewr_0".equals(tag)) {
            return new FrProfileViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fr_profile_viewr is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/fr_setting_apps_0".equals(tag)) {
            return new SettingAppsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fr_setting_apps is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/fr_sign_in_0".equals(tag)) {
            return new SignInBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fr_sign_in is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/fr_sign_up_0".equals(tag)) {
            return new SignUpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fr_sign_up is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/fr_splash_0".equals(tag)) {
            return new SplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fr_splash is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/fr_terms_of_use_0".equals(tag)) {
            return new TermsOfUseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fr_terms_of_use is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/item_app_0".equals(tag)) {
            return new AppItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_app is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/item_app_view_0".equals(tag)) {
            return new AppViewItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_app_view is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/item_contact_0".equals(tag)) {
            return new ContactItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/item_home_0".equals(tag)) {
            return new HomeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/item_more_0".equals(tag)) {
            return new ItemMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_more is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/item_my_app_0".equals(tag)) {
            return new ItemMyAppBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_my_app is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/item_my_contact_0".equals(tag)) {
            return new ItemMyContactBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_my_contact is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/item_notificaton_0".equals(tag)) {
            return new ItemNotificationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_notificaton is invalid. Received: " + tag);
        }
        case  27: {
          if("layout/item_view_app_0".equals(tag)) {
            return new ItemViewAppBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_view_app is invalid. Received: " + tag);
        }
        case  28: {
          if("layout/layout_edit_name_0".equals(tag)) {
            return new NameDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_name is invalid. Received: " + tag);
        }
        // set_app, the last of the 29 numbers, builds a PrivacyDialogBindingImpl. A new layout
        // added after it needs its own case below this one.
        case  29: {
          if("layout/set_app_0".equals(tag)) {
            return new PrivacyDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for set_app is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in LAYOUT_IDS, since every known case either returns
    // a binding or throws.
    return null;
  }
  
  /**
   * Overload for a layout inflated into several root views; only the first view's tag is
   * inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // being read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // For a known layout this only enforces that the first view has a tag. No case here builds a
    // binding from several views, so every path that does not throw ends in null.
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
