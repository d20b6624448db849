package com.garnovia.adapter;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garnovia.DetailsActivity;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.ListAdapter;
import com.garnovia.R;
import com.garnovia.adapter.viewholder.NotificationViewHolder;
import com.garnovia.binding.ItemNotificationBinding;
import com.garnovia.database.AppPrefManager;
import com.garnovia.dialogs.SubscribeDialog;
import com.garnovia.model.AppHidden;
import com.garnovia.model.Data;
import com.garnovia.repository.HiddenAppRepository;
import com.garnovia.utility.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for displaying notifications (app installations by friends
 * and friend join events) in a paginated list.
 */
public class NotificationAdapter extends ListAdapter<Data, NotificationViewHolder> {

    /**
     * Rows are read from this list. replaceItems puts the caller's list in its place.
     */
    private List<Data> dataList;
    private Context context;
    private HiddenAppRepository hiddenAppStore;

    public NotificationAdapter(Context context) {
        super(Data.DIFF_CALLBACK);
        this.context = context;
        dataList = new ArrayList<>();
        // The repository gets the application context, cast to Application.
        hiddenAppStore = new HiddenAppRepository((Application) context.getApplicationContext());
    }

    /**
     * Open the DetailsActivity for the user of the notification.
     */
    private void openDetails(Data data, View view) {
        Intent i = new Intent(context, DetailsActivity.class);
        i.putExtra("page", 1);
        // Intent extras are read back by key, so "frindnumber" and "frindid" must stay spelled
        // exactly like this.
        i.putExtra("frindnumber", data.getMyNumber());
        i.putExtra("frindid", data.getUser());
        context.startActivity(i);
    }

    /**
     * Open the Play Store page for the app for premium users and for positions
     * accepted by AppUtils.isEven; otherwise show the subscription dialog.
     */
    private void openOrSubscribe(Data data, int pos) {
        boolean isPremiumOrFreeTrail = AppPrefManager.isPremiumOrFreeTrail();

        // This is the same isEven test on the same bound position that decides in binding whether
        // the name is shown, so for free users a shown name opens the store.
        if (isPremiumOrFreeTrail || AppUtils.isEven(pos)) {

            openStore(context, data);

        } else {

            // This runs on a worker thread, so the dialog is handed to the main thread.
            ((FragmentActivity) context).runOnUiThread(this::showSubscribeDialog);

        }

    }

    /**
     * Handle install-click — run the open-or-subscribe logic on a background thread; the
     * subscription dialog is shown on the main thread.
     */
    private void onInstallClicked(Data data, int pos, View view) {
         new Thread(() -> openOrSubscribe(data, pos)).start();
    }

    private Boolean isListed(Data object) {
        return dataList.contains(object);
    }

    /**
     * Show a subscription dialog for premium features.
     */
    private void showSubscribeDialog() {

        SubscribeDialog dialog = new SubscribeDialog(context.getResources().getString(R.string.subscribe_contect));
        // The context must be the hosting activity, because it is cast to FragmentActivity to show
        // the dialog.
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "SubscribeDialog");



    }

    /**
     * Open the Google Play Store page for an app using its package name.
     * Falls back to the web URL if the Play Store app is not available.
     */
    private void openStore(Context context, Data data) {
        // The app's package name is carried in the appname field.
        String packageName = data.getAppname();
        try {
            // A market URI needs a store app. Without one, ActivityNotFoundException falls back to
            // the web page.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }

    }

    /**
     * Open the details of a friend from a notification click.
     */
    private void openDetailsOnClick(Data data, View view) {
        Intent i = new Intent(context, DetailsActivity.class);
        i.putExtra("page", 1);
        i.putExtra("frindnumber", data.getMyNumber());
        i.putExtra("frindid", data.getUser());
        context.startActivity(i);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, final int position) {
        final Data data = dataList.get(position);
        holder.bind(data);

        holder.binding.ivProfile.setOnClickListener(view -> openDetailsOnClick(data, view));

        // Type 1 is a friend joining and type 0 an app install. Other types get no text or click
        // handler here.
        if (data.getType() == 1) {
            holder.binding.txNotification.setText(context.getResources().getString(R.string.hasjoined) + " "
                    + context.getResources().getString(R.string.app_name));

            holder.itemView.setOnClickListener(view -> openDetails(data, view));


        } else {/* app install notification */
            if (data.getType() == 0) {

                boolean isPremiumOrFreeTrail = AppPrefManager.isPremiumOrFreeTrail();
                if (isPremiumOrFreeTrail) {
                    holder.binding.txNotification.setText(context.getResources().getString(R.string.hasinstalled) + " " + data.getBody());
                } else {
                    // For free users, positions accepted by AppUtils.isEven show the app name and
                    // the others show the hidden-name text.
                    if (AppUtils.isEven(position)) {

                        holder.binding.txNotification.setText(context.getResources().getString(R.string.hasinstalled) + " " + data.getBody());

                        // An AppHidden row is inserted when the name is shown and deleted when it
                        // is masked.
                        hiddenAppStore.insertHidden(new AppHidden(data.appname, data.user));

                    } else {

                        holder.binding.txNotification.setText(context.getResources().getString(R.string.hasinstalled) + " " + context.getResources().getString(R.string.app_name_is_hidden));

                        hiddenAppStore.deleteHidden(new AppHidden(data.appname, data.user));

                    }
                }

                // The position is captured at bind time, so openOrSubscribe tests the same
                // position the text was chosen for.
                holder.itemView.setOnClickListener(view -> onInstallClicked(data, position, view));
            }
        }


    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemNotificationBinding notificationBinding =
                ItemNotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new NotificationViewHolder(notificationBinding, context);


    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void addItems(List<Data> dataList) {
        Log.d("Ad_Notification", "addAll = " + dataList.size());
        int oldSize = this.dataList.size();
        for (Data object : dataList) {
            // Skips duplicates, including repeats within the same batch. The count passed covers
            // only what was appended.
            if (!isListed(object)) {
                this.dataList.add(object);
            }
        }
        notifyItemRangeInserted(oldSize, this.dataList.size() - oldSize);

    }

    public void replaceItems(List<Data> dataList) {

        // Keeps the caller's list itself, so later addItems calls append into it.
        this.dataList = dataList;
        notifyDataSetChanged();

    }

}
