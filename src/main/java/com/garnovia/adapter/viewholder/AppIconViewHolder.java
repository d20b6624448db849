package com.garnovia.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.R;
import com.garnovia.binding.AppViewItemBinding;
import com.garnovia.model.AppIcons;
import com.garnovia.model.PInfo;
import com.garnovia.repository.AppIconRepository;
import com.garnovia.utility.AppUtils;
import com.garnovia.utility.BitmapConverter;
import com.garnovia.utility.NetworkUtil;
import com.bumptech.glide.Glide;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Shows one app's icon in a row. Online it reads icon records from the "APPICONS" database node,
 * offline it reads the local icon store, and hidden apps get the placeholder.
 */
public class AppIconViewHolder extends RecyclerView.ViewHolder {

    private AppViewItemBinding binding;
    private Context context;


    private DatabaseReference appIconsRef;
    private AppIconRepository iconStore;

    public AppIconViewHolder(AppViewItemBinding binding, Context context) {
        super(binding.getRoot());
        this.context = context;
        this.binding = binding;
        appIconsRef = FirebaseDatabase.getInstance().getReference("APPICONS");
        iconStore = new AppIconRepository(context);
    }

    private void loadIconByPackage(PInfo pInfo) {
        String packageName = pInfo.getPname();
        loadIconFromFirebase(packageName);
    }

    /**
     * Unlike the online path, the stored url value goes through BitmapConverter.toBitmap before
     * Glide loads it. A null icon, or one for an app this row no longer shows, leaves the view as
     * bind cleared it.
     */
    private void loadIconFromUrl(AppIcons icon) {
        if (icon != null && icon.getPackege().equals(itemView.getTag())) {
            Drawable placeholder = context.getResources().getDrawable(R.drawable.ic_android);
            Glide.with(context).load(BitmapConverter.toBitmap(icon.getUrl()))
                    .placeholder(placeholder).into(binding.ivIcon);

            Log.d("Ho_App", " APP ICON FROM THE DATABASE ==>> " + icon.toString());
        }
    }

    /**
     * Clearing first stops a recycled row from showing the previous app's icon while the query is
     * pending.
     */
    private void loadIconFromFirebase(String packageName) {
        Glide.with(context).clear(binding.ivIcon);
        // The lookup key comes from AppUtils.toDbKey(packageName), not the raw package name.
        appIconsRef.orderByKey().equalTo(AppUtils.toDbKey(packageName)).addListenerForSingleValueEvent(new ValueEventListener() {
            private void showIcon(AppIcons appIcon) {
                Drawable placeholder = context.getResources().getDrawable(R.drawable.ic_android);
                Glide.with(context).load(appIcon.getUrl())
                        .placeholder(placeholder).into(binding.ivIcon);
            }


            // Every non-null child is shown in turn, so when there are several the last posted one
            // stays visible, unless the row was bound to another app meanwhile. Each one is also
            // handed to the icon store.
            private void processSnapshot(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) {
                    AppIcons appIcon = child.getValue(AppIcons.class);
                    if (appIcon != null) {
                        if (context != null) {
                            ((Activity) context).runOnUiThread(() -> {
                                if (packageName.equals(itemView.getTag())) showIcon(appIcon);
                            });
                        }

                        iconStore.fetchIconAsync(appIcon);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {


            }

            // Snapshot processing runs on a new thread. Only the Glide call is posted back to the
            // UI thread.
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                new Thread(() -> processSnapshot(snapshot)).start();
            }
        });
    }

    /**
     * Clearing here cancels any earlier load into this reused view before the new branch starts.
     * The row is tagged with the package it shows, so a late icon for another app is dropped.
     */
    public void bind(PInfo pInfo) {

        Glide.with(context).clear(binding.ivIcon);
        itemView.setTag(pInfo.getPname());

        if (NetworkUtil.isConnected2(context)) {
            if (!pInfo.isAppHidden()) {
                // The return keeps the placeholder load below from replacing the icon.
                new Thread(() -> loadIconByPackage(pInfo)).start();
                return;
            }


        } else {
            if (!pInfo.isAppHidden()) {
                // offline: load the icon cached in the local store; with none cached the view stays
                // cleared, as an Observable carries no null
                AppIcons cached = iconStore.getIcon(pInfo.getPname());
                if (cached != null) {
                    Observable.just(cached)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::loadIconFromUrl);
                }
                // The return keeps the placeholder load below from replacing the cached icon.
                return;
            }
        }

        // Reached only for hidden apps, whether online or offline.
        Drawable placeholder = context.getResources().getDrawable(R.drawable.ic_android);
        Glide.with(context)
                .load(placeholder)
                .into(binding.ivIcon);

    }
}
