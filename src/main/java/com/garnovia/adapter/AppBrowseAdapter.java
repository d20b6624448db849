package com.garnovia.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.bumptech.glide.Glide;

import androidx.annotation.NonNull;

import com.garnovia.R;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.ListAdapter;
import com.garnovia.adapter.viewholder.AppVersionViewHolder;
import com.garnovia.binding.ItemViewAppBinding;
import com.garnovia.database.AppPrefManager;
import com.garnovia.dialogs.SubscribeDialog;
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

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Adapter that lists a user's applications; for free users, items from
 * position 50 on are locked.
 */
public class AppBrowseAdapter extends ListAdapter<PInfo, AppVersionViewHolder> {

    private final Context context;
    /**
     * Holds the caller's list itself, so later changes to it show up in the rows.
     */
    private final ArrayList<PInfo> apps;
    private final DatabaseReference iconDatabase;
    private final AppIconRepository iconCache;

    public AppBrowseAdapter(Context context, ArrayList<PInfo> dataList) {
        super(PInfo.DIFF_CALLBACK);
        this.context = context;
        // dataList must not be null, because its size is logged right away.
        this.apps = dataList;
        iconDatabase = FirebaseDatabase.getInstance().getReference("APPICONS");
        iconCache = new AppIconRepository(context);
        Log.d("Ad_ViewApp", "LIST SIZE = " + dataList.size());

    }

    /**
     * Emit a cached app icon, if available.
     */
    private void emitCachedIcon(PInfo app, ObservableEmitter emitter) {
        AppIcons icon = iconCache.getIcon(app.getPname());
        if (icon != null) {
            // With no cached icon nothing is emitted and the emitter gets no call at all.
            emitter.onNext(icon);
            emitter.onComplete();
        }
    }

    /**
     * Open the Google Play Store for the given app.
     * Falls back to the web URL if the Play Store app is not available.
     */
    private void openStore(PInfo app) {
        String packageName = app.getPname();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Handle app click: open the store if accessible, or show subscribe dialog if locked.
     */
    private void onAppClicked(boolean locked, PInfo app, View view) {

        // Hidden apps are gated even for premium users, because this check ignores premium status.
        if (locked || app.isAppHidden()) {
            showSubscribeDialog();
        } else {
            new Thread(() -> openStore(app)).start();
        }

    }

    /**
     * Bind the app data to the ViewHolder.
     */
    private void bindApp(PInfo app, AppVersionViewHolder holder, boolean isLocked) {
        holder.bind(app, isLocked);
        // The row is tagged with the package it shows, so a late icon for another app is dropped,
        // and starts on the default icon, so rows that load none do not keep an earlier app's.
        holder.itemView.setTag(app.getPname());
        holder.binding.appIconImage.setImageResource(R.drawable.ic_android);

        holder.itemView.setOnClickListener(view -> onAppClicked(isLocked, app, view));

        // Premium rows try the database whenever online. Free rows that are locked or hidden get
        // no icon load at all and keep the default icon.
        boolean isPremiumOrFreeTrail = AppPrefManager.isPremiumOrFreeTrail();
        if(isPremiumOrFreeTrail){
            if (NetworkUtil.isConnected2(context)) {
                loadIconFromDatabase(app.getPname(), holder);
                return;
            }
        }else{
            if (isLocked || app.isAppHidden()) {
                return;
            }
            if (NetworkUtil.isConnected2(context)) {
                loadIconFromDatabase(app.getPname(), holder);
                return;
            }
        }



        // No internet? Load from cache
        loadIconAsync(app, holder);
    }

    /**
     * Show a subscription dialog for premium features.
     */
    private void showSubscribeDialog() {

        SubscribeDialog dialog = new SubscribeDialog(context.getResources().getString(R.string.subscribe_contect));
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "SubscribeDialog");

    }

    /* Load app icon from Firebase Realtime Database and keep it in the local cache. */
    private void loadIconFromDatabase(String packageName, AppVersionViewHolder holder) {
        Glide.with(context).clear(holder.binding.appIconImage);
        Log.d("Ad_ViewApp", packageName);

        iconDatabase.orderByKey().equalTo(AppUtils.toDbKey(packageName)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Log.d("Ad_ViewApp", "DATA SNAPSHOT ==" + dataSnapshot.getValue());
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    AppIcons appIcons = child.getValue(AppIcons.class);
                    if (appIcons != null) {
                        if (packageName.equals(holder.itemView.getTag())) Glide.with(context).load(appIcons.getUrl()).into(holder.binding.appIconImage);
                        // Each icon found is also passed to the cache, so later offline binds can
                        // show it.
                        iconCache.fetchIconAsync(appIcons);
                    }
                }
            }
        });
    }


    /**
     * Load the cached app icon off the main thread and show it when found, unless the row shows
     * another app by then.
     */
    private void loadIconAsync(PInfo app, AppVersionViewHolder holder) {
        Observable
                .<AppIcons>create(emitter -> emitCachedIcon(app, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppIcons>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Ad_ViewApp", " onError ==>> " + e.getMessage());
                    }

                    @Override
                    public void onNext(AppIcons icons) {
                        if (!app.getPname().equals(holder.itemView.getTag())) return;

                        // The cached url field is decoded through BitmapConverter rather than
                        // loaded as an address.
                        Glide.with(context)
                                .load(BitmapConverter.convert(icons.getUrl()))
                                .placeholder(context.getResources().getDrawable(R.drawable.ic_android))
                                .into(holder.binding.appIconImage);

                        Log.d("Ad_ViewApp", " APP ICON Found ==>> " + icons.getPackege());
                    }
                });

    }

    @Override
    public void onBindViewHolder(@NonNull AppVersionViewHolder holder, int position) {
        final PInfo app = apps.get(position);
        boolean isPremiumOrFreeTrail = AppPrefManager.isPremiumOrFreeTrail();
        // Free users can open positions 0 to 49. Position 50, the 51st app, is the first one
        // locked.
        boolean isLocked = !isPremiumOrFreeTrail && position >= 50;

        bindApp(app, holder, isLocked);
    }

    @NonNull
    @Override
    public AppVersionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewAppBinding appBinding = ItemViewAppBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
         return new AppVersionViewHolder(appBinding, context);



    }

    @Override
    public int getItemCount() {
        return apps.size();
    }


}
