/*
 * Shows the user's apps as rows, each with a three-option radio group whose index (0, 1 or 2) is
 * the app's type, and loads each row's icon from the "APPICONS" Firebase node when online or from
 * the local icon cache when not. A user's tap flows through onTypeChecked, which for free users
 * blocks a fourth private app, and then applyType, which reports the index to the fragment through
 * AppSelectListener. Rows come from the adapter's own apps list, filled through setItems, addItems
 * and updateItem, instead of ListAdapter's submitted list.
 */
package com.garnovia.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;
import com.bumptech.glide.Glide;

import androidx.annotation.NonNull;

import com.garnovia.R;

import androidx.recyclerview.widget.ListAdapter;
import com.garnovia.adapter.viewholder.AppListViewHolder;
import com.garnovia.binding.ItemMyAppBinding;
import com.garnovia.callback.AppSelectListener;
import com.garnovia.database.AppPrefManager;
import com.garnovia.fragments.MyProfileFragment;
import com.garnovia.model.AppIcons;
import com.garnovia.model.PInfo;
import com.garnovia.repository.AppIconRepository;
import com.garnovia.utility.AppUtils;
import com.garnovia.utility.BitmapConverter;
import com.garnovia.utility.NetworkUtil;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that displays user-installed apps and lets the user choose
 * a visibility type for each app.
 */
public class AppManagementAdapter extends ListAdapter<PInfo, AppListViewHolder> {

    private Context context;
    /**
     * Backing list that getItemCount and onBindViewHolder read; it is filled only by setItems and
     * addItems.
     */
    private List<PInfo> apps = new ArrayList<>();
    private AppSelectListener listener;
    /**
     * The fragment serves both as the source of displayedList for the private-app count and as the
     * selection listener.
     */
    MyProfileFragment presenter;
    private DatabaseReference iconDatabase;
    private AppIconRepository iconCache;

    public AppManagementAdapter(Context context, MyProfileFragment presenter) {
        super(PInfo.DIFF_CALLBACK);
        this.context = context;
        this.presenter = presenter;
        // The fragment must implement AppSelectListener for this assignment to compile.
        this.listener = presenter;
        iconDatabase = FirebaseDatabase.getInstance().getReference("APPICONS");
        iconCache = new AppIconRepository(context);
    }

    /**
     * Checks whether the given app is already listed in the adapter.
     */
    private Boolean isListed(PInfo object) {
        // Relies on PInfo.equals, so addItems skips an app equal to one already listed even if it
        // is a different object.
        return apps.contains(object);
    }

    /**
     * Load the app icon from the remote Firebase database and display it using Glide.
     */
    private void loadRemoteIcon(PInfo app, AppListViewHolder holder) {
        // Cancels any Glide load still pending on this recycled view, so it cannot finish after
        // this row's icon arrives.
        Glide.with(context).clear(holder.binding.ivAppIcon);
        iconDatabase.orderByKey().equalTo(AppUtils.toDbKey(app.getPname())).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.d("Ad_MyApp", "DATA SNAPSHOT ==" + dataSnapshot.getValue());
                // Each child that parses as AppIcons is loaded into the same view, so a later
                // match replaces an earlier one. Null results are skipped, and so is a reply for
                // an app this recycled row no longer shows.
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    AppIcons appIcons = child.getValue(AppIcons.class);
                    // The tag set in onBindViewHolder is compared by reference, so a rebind with
                    // another PInfo object, even an equal one, drops this reply.
                    if (appIcons != null && holder.itemView.getTag() == app) {
                        Glide.with(context).load(appIcons.getUrl()).placeholder(context.getResources().getDrawable(R.drawable.ic_android)).centerCrop().into(holder.binding.ivAppIcon);
                    }
                }
            }
        });
    }

    /**
     * Count the currently private apps and tell whether the limit of three is reached.
     */
    private boolean isPrivateLimitReached() {
        // Counts type 1 (private) apps in the fragment's displayedList, not in this adapter's own
        // list.
        int countAppPrivate = 0;
        for (PInfo inst : presenter.displayedList) {
            if (inst.type == 1) {
                countAppPrivate += 1;
            }
        }
        Log.d("Ad_MyApp", " here countAppPrivate >= 3 = " + (countAppPrivate > 2) + " countAppPrivate " + countAppPrivate);
        // True from three private apps up. With two, a third may still be chosen; with three, a
        // fourth is refused.
        if (countAppPrivate > 2) {
            return true;
        }

        return false;
    }

    /**
     * Handle the selected radio option for type change on an app.
     * For free users, enforces the limit of 3 private apps.
     */
    private void onTypeChecked(AppListViewHolder holder, PInfo app, RadioGroup group, int id) {
        RadioButton radioButton = holder.binding.rgSelect.findViewById(id);

        // Only a user's tap passes. Programmatic setChecked calls, such as those in
        // onBindViewHolder while a previous bind's listener is still attached, or the reverts
        // below, are not pressed and are ignored.
        if (radioButton.isPressed()) {
            boolean isPremiumOrFreeTrail = AppPrefManager.isPremiumOrFreeTrail();
            if (!isPremiumOrFreeTrail) {
                // Called before the count is taken.
                presenter.observeDisplayedApps();
                int index = holder.binding.rgSelect.indexOfChild(radioButton);
                Log.d("Ad_MyApp", "selected index=  " + index + " name " + radioButton.getText());

                // Index 1 is the private option, matching the type-to-child mapping in
                // onBindViewHolder.
                if (index == 1 && isPrivateLimitReached()) {
                    // Puts the radio back on the app's current type so the row does not show a
                    // refused choice.
                    if (app.getType() == 2) {
                        ((RadioButton) holder.binding.rgSelect.getChildAt(2)).setChecked(true);
                    }
                    if (app.getType() == 0) {
                        ((RadioButton) holder.binding.rgSelect.getChildAt(0)).setChecked(true);
                    }

                    Toast.makeText(context, "Only 3 apps can be set as private", Toast.LENGTH_LONG).show();

                    // Returning here keeps the listener from ever hearing of the refused change.
                    return;

                }
            }
            // Reached by premium or trial users, and by free users choosing any option other than
            // private or staying under the limit.
            applyType(holder, radioButton, app);

        }
    }

    /**
     * Apply the selected type to the app and notify the listener.
     */
    private void applyType(AppListViewHolder holder, RadioButton radioButton, PInfo app) {
        Log.d("Ad_MyApp", "radioButton.isPressed() ");

        // The child index is reported as the new type value, so the radio order must match types
        // 0, 1 and 2.
        int index = holder.binding.rgSelect.indexOfChild(radioButton);
        listener.onAppSelected(app, index);

    }

    /**
     * Fetch the app icon from the remote Firebase DB and save it to the local cache.
     */
    private void cacheIcon(final PInfo app) {
        iconDatabase.child(AppUtils.toDbKey(app.getPname())).limitToLast(1).addListenerForSingleValueEvent(new ValueEventListener() {


            private void saveIcon(AppIcons appIcons) {

                iconCache.fetchIconAsync(appIcons);

            }

            @Override
            public void onCancelled(DatabaseError error) {
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The snapshot itself is parsed as AppIcons rather than iterating its children,
                // unlike loadRemoteIcon.
                AppIcons appIcons = dataSnapshot.getValue(AppIcons.class);
                if (appIcons != null) {
                    AppIcons cachedIcon = new AppIcons();
                    cachedIcon.setUrl(appIcons.getUrl());
                    // The cached entry is keyed by the device's package name, not by any name
                    // stored in the database.
                    cachedIcon.setPackege(app.getPname());

                    // Keeps the cache write off the main thread, where Firebase delivers this
                    // callback.
                    new Thread(() -> saveIcon(cachedIcon)).start();

                }
            }
        });
    }

    /**
     * Get the database-safe package name of the last app in the list.
     */
    public String getLastPackageName() {
        // On an empty list this asks for index -1 and throws.
        return AppUtils.toDbKey(apps.get(apps.size() - 1).getPname());
    }


    @Override
    public void onBindViewHolder(@NonNull AppListViewHolder holder, final int position) {
        final PInfo app = apps.get(position);
        holder.bind(app);
        // Tagging with the PInfo object lets the asynchronous icon reply check that the row still
        // shows this app.
        holder.itemView.setTag(app);


        // Offline rows with no cached icon keep whatever the view held before.
        if (NetworkUtil.isConnected2(context)) {
            loadRemoteIcon(app, holder);
        } else {
            AppIcons appIcons = iconCache.getIcon(app.getPname());
            if (appIcons != null) {
                Glide.with(context).clear(holder.binding.ivAppIcon);
                Glide.with(context).load(BitmapConverter.convert(appIcons.getUrl())).placeholder(context.getResources().getDrawable(R.drawable.ic_android)).centerCrop().into(holder.binding.ivAppIcon);
            }
        }

        // Both branches set visibility, because a recycled row may carry the flag of another app.
        if (app.isNewApp) {
            holder.binding.ivNew.setVisibility(View.VISIBLE);
        } else {
            holder.binding.ivNew.setVisibility(View.GONE);
        }


        holder.binding.txAppVersion.setText(context.getResources().getString(R.string.AppVersion) + app.getVersionName());
        holder.binding.txAppName.setText(app.getAppname());

        /*
           Mark  type  for LIST  adapter.

         */

        if (app.getType() == 2) {
            ((RadioButton) holder.binding.rgSelect.getChildAt(2)).setChecked(true);
        }
        if (app.getType() == 1) {
            ((RadioButton) holder.binding.rgSelect.getChildAt(1)).setChecked(true);
        }
        if (app.getType() == 0) {
            ((RadioButton) holder.binding.rgSelect.getChildAt(0)).setChecked(true);
        }


        // Online binds read the database twice: once for the shown icon and once to refresh the
        // cache.
        if (NetworkUtil.isConnected2(context)) {
            cacheIcon(app);
        }

        // Replaced on every bind so the callback captures this row's app and not a previously
        // bound one.
        holder.binding.rgSelect.setOnCheckedChangeListener((group, id) -> onTypeChecked(holder, app, group, id));


    }

    @Override
    public int getItemCount() {
        return apps.size();
    }


    @NonNull
    @Override
    public AppListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMyAppBinding appBinding =
                ItemMyAppBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        // The view holder receives the same listener as the adapter.
        return new AppListViewHolder(appBinding, context, listener);



    }

    /**
     * Copies the given elements into the adapter's own list and does not notify the RecyclerView.
     */
    public void setItems(List<PInfo> dataList) {
        apps.clear();
        apps.addAll(dataList);
    }

    /**
     * Update a single item in the adapter list after a type change
     * and refresh that row.
     */
    public void updateItem(PInfo updatedItem) {
        for (int i = 0; i < apps.size(); i++) {
            PInfo current = apps.get(i);
            // Only the first equal item is updated; if none matches, nothing changes or refreshes.
            if (current != null && current.equals(updatedItem)) {

                // Type and the new flag are copied onto the existing object, so the list keeps its
                // own instance.
                apps.get(i).setType(updatedItem.getType());
                apps.get(i).setNewApp(updatedItem.isNewApp);

                notifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * add items.
     *
     * @param dataList The list of items to add.
     */
    public void addItems(List<PInfo> dataList) {
        int oldSize = apps.size();
        for (PInfo object : dataList) {
            // Because apps grows inside the loop, duplicates within dataList itself are also added
            // once.
            if (!isListed(object)) {
                apps.add(object);
            }
        }

        // Example: 10 listed and 5 incoming, 2 of them already listed, gives 3 added and a range
        // of (10, 3); with none added the count is 0.
        notifyItemRangeInserted(oldSize, apps.size() - oldSize);


    }


}
