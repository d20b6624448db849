/*
 * Binds a list of PInfo apps to rows whose radio group shows each app's type (0, 1 or 2 checks
 * rbPublic, rbPrivate or rbSpecial). A user tap is reported to the AppStatusFragment through its
 * AppSelectListener role, with the tapped button's child index as the new type. Without premium or
 * a free trial, a tap that would make a fourth app private is undone and a toast is shown instead.
 * On the first visit to the app-set page, binding position 0 schedules a single prompt after 1.2
 * s. Its click handler, onPrivacySelected, either rebuilds the prompt or hands over to the
 * fragment's showTutorial.
 */
package com.garnovia.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.R;
import com.garnovia.adapter.viewholder.AppViewHolder;
import com.garnovia.binding.AppItemBinding;
import com.garnovia.callback.AppSelectListener;
import com.garnovia.database.AppPrefManager;
import com.garnovia.appstatus.AppStatusFragment;
import com.garnovia.model.PInfo;
import com.garnovia.utility.AppUtils;

import java.util.ArrayList;
import java.util.List;

import m.a.a.a.b;

public class AppListAdapter extends RecyclerView.Adapter<AppViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before setApps. setApps then keeps the caller's own list
     * without copying it.
     */
    private List<PInfo> apps = new ArrayList<>();
    private Context context;
    private AppSelectListener privacyCallback;
    /**
     * Stays null until the first showPrompt call, which is what makes every later showPrompt call
     * do nothing.
     */
    private b prompt;
    private b.f_2 promptBuilder;
    private AppStatusFragment fragment;

    public AppListAdapter(AppStatusFragment fragment, Context context) {
        this.context = context;
        this.privacyCallback = fragment;
        this.fragment = fragment;
    }

    /**
     * Runs from the 1200 ms Handler post in onBindViewHolder; the delay lives in that caller and
     * this method only forwards.
     */
    private void showPromptDelayed(AppViewHolder holder) {
        showPrompt(holder);
    }

    /**
     * Click handler given to promptBuilder in showPrompt. The clicked view's id picks the next
     * step: Ro_Private and Ro_Public pass the next button and its string to promptBuilder, while
     * Ro_Specical calls fragment.showTutorial and returns before any prompt is rebuilt.
     */
    private void onPrivacySelected(AppViewHolder holder, View view) {
        switch (view.getId()) {
            case R.id.Ro_Private:
                promptBuilder.f(context.getResources().getString(R.string.click_here_special));
                promptBuilder.e(holder.binding.rbSpecial);
                promptBuilder.a();
                break;
            case R.id.Ro_Public:
                promptBuilder.f(context.getResources().getString(R.string.click_here_private_view));
                promptBuilder.e(holder.binding.rbPrivate);
                promptBuilder.a();
                break;
            case R.id.Ro_Specical:
                fragment.showTutorial();
                return;
        }

        // Reached for the Ro_Private and Ro_Public cases, and for any other id, rebuilding prompt
        // from whatever was last passed to promptBuilder.
        prompt = promptBuilder.a();
        prompt.D();
    }

    /**
     * The button's position in groupSelect is used as the new type, so the layout's child order
     * must match the type numbers used in onBindViewHolder.
     */
    private void notifyPrivacyChanged(AppViewHolder holder, RadioButton radioButton, PInfo pInfo) {
        Log.d("Ad_AppList", "radioButton.isPressed() ");
        int selectedIndex = holder.binding.groupSelect.indexOfChild(radioButton);
        privacyCallback.onAppSelected(pInfo, selectedIndex);
    }

    private void showPrompt(AppViewHolder holder) {
        // Only the first call does anything, because prompt is non-null afterwards. The holder
        // captured here is the one later used by onPrivacySelected.
        if (prompt == null) {
            promptBuilder = new b.f_2(context);
            promptBuilder.f(context.getResources().getString(R.string.click_here_public_view));
            promptBuilder.b(m.a.a.a.d.a.anywhere);
            promptBuilder.c(ui.alignment.Alignment.center);
            promptBuilder.e(holder.binding.rbPublic);
            promptBuilder.d(view -> onPrivacySelected(holder, view));
            prompt = promptBuilder.a();
            prompt.D();
        }
    }

    /**
     * Worked numbers: with 5 apps of which 3 are private, the result is true. With fewer than 3
     * apps the limit of 3 cannot be reached, so it is false.
     */
    private boolean isPrivateLimitReached() {
        int countAppPrivate = 0;
        for (PInfo pInfo : apps) {
            // Counts type 1 across the whole list, including the row being changed, whose own type
            // has not been updated yet at this point.
            if (pInfo.type == 1) {
                countAppPrivate++;
            }
        }
        int totalApps = apps.size();
        Log.d("Ad_AppList", " here countAppPrivate >= " + 3 + " = " + (countAppPrivate >= 3) + " countAppPrivate " + countAppPrivate);
        if (totalApps >= 3) {
            return countAppPrivate >= 3;
        } else {
            return false;
        }

    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {

        PInfo pInfo = apps.get(position);
        holder.bind(pInfo);
        // The listener is removed before the setChecked calls below. Without this, restoring a
        // recycled row's type would fire the listener left over from the previous row.
        holder.binding.groupSelect.setOnCheckedChangeListener(null);

        // A type other than 0, 1 or 2 leaves whichever button the recycled row already had
        // checked.
        if (pInfo.getType() == 2) {
            holder.binding.rbSpecial.setChecked(true);
            holder.binding.rbSpecial.setTag(null);
        } else if (pInfo.getType() == 1) {
            holder.binding.rbPrivate.setChecked(true);
            holder.binding.rbPrivate.setTag(null);
        } else if (pInfo.getType() == 0) {
            holder.binding.rbPublic.setChecked(true);
            holder.binding.rbPublic.setTag(null);
        }


        holder.binding.groupSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = holder.binding.groupSelect.findViewById(i);
                // isPressed is false for programmatic checks, such as the rollback setChecked
                // calls below, so only a user tap gets reported.
                if (radioButton.isPressed()) {
                    boolean premium = AppPrefManager.isPremiumOrFreeTrail();
                    // Without premium, the number of private apps is limited
                    if (!premium) {
                        int selectedIndex = holder.binding.groupSelect.indexOfChild(radioButton);
                        Log.d("Ad_AppList", "selected index=  " + selectedIndex + " name " + radioButton.getText());
                        // Index 1 is the private button. Example: 3 of 5 apps are already private
                        // and the user taps private on a public app. The limit is reached, so
                        // child 0 is checked again, the toast shows and no callback fires.
                        if (selectedIndex == 1 && isPrivateLimitReached()) {
                            if (pInfo.getType() == 2) {
                                RadioButton rd = (RadioButton) holder.binding.groupSelect.getChildAt(2);
                                rd.setChecked(true);
                            }
                            if (pInfo.getType() == 0) {
                                RadioButton rd = (RadioButton) holder.binding.groupSelect.getChildAt(0);
                                rd.setChecked(true);
                            }
                            Toast.makeText(context, "Only 3 apps can be set as private", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    notifyPrivacyChanged(holder, radioButton, pInfo);
                }
            }
        });


        // Each rebind of position 0 on the first-time page posts another delayed call. showPrompt
        // ignores every call after the first.
        if (AppUtils.isFirstTimeAppSetPage()) {
            if (position == 0) {
                new Handler().postDelayed(() -> showPromptDelayed(holder), 1200L);
            }
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppItemBinding appItemBinding = AppItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AppViewHolder(appItemBinding, privacyCallback);
    }

    public void setApps(List<PInfo> pInfos) {
        this.apps = pInfos;
    }

    /**
     * Finds the item with indexOf, so it relies on PInfo equality. The item must be in the list,
     * since an index of -1 makes get throw.
     */
    public void updateAppType(PInfo pInfo, int checkedId) {
        int index = apps.indexOf(pInfo);
        apps.get(index).setType(checkedId);

    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
