/*
 * Shows one friend's shared apps: positions 0–6 are app icons, and any later position is a 'more'
 * item labelled with how many apps exceed seven. FriendAppsAdapter fills it through setApps,
 * setCount and setSelectedFriend, then notifies it. A tap on an icon or on the 'more' item opens
 * DetailsActivity for the selected friend from a new thread.
 */
package com.garnovia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.DetailsActivity;
import com.garnovia.adapter.viewholder.AppIconViewHolder;
import com.garnovia.binding.AppViewItemBinding;
import com.garnovia.binding.ItemMoreBinding;
import com.garnovia.model.Friends;
import com.garnovia.model.PInfo;

import java.util.ArrayList;

public class FriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Static, so one listener is shared by every FriendsAdapter instance, and each
     * setClickListener call replaces it for all rows.
     */
    private static ItemClickListener clickListener;
    private ArrayList<PInfo> apps;
    private Friends selectedFriend;
    /**
     * The friend's total visible apps, which can exceed apps.size(); only the 'more' label reads
     * it.
     */
    private long count;

    public FriendsAdapter(Context context) {
        this.context = context;
        apps = new ArrayList<>();
    }

    public void setSelectedFriend(Friends selectedFriend) {
        this.selectedFriend = selectedFriend;
    }

    public void setApps(ArrayList<PInfo> pInfoList) {
        apps = pInfoList;
    }

    void setCount(long count) {
        this.count = count;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        FriendsAdapter.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    // The first seven positions show app icons, the rest a "more" item
    @Override
    public int getItemViewType(int position) {
        if (position < 7) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Type 0 positions are created as AppIconViewHolder and type 1 positions as MoreViewHolder
        // in onCreateViewHolder.
        if (holder instanceof AppIconViewHolder) {
            PInfo pInfo = apps.get(position);
            ((AppIconViewHolder) holder).bind(pInfo);
            holder.itemView.setOnClickListener(this::onFriendClick);
        }

        if (holder instanceof MoreViewHolder) {
            // Example: a count of 12 gives the label ' 5+'. With a count of 7 or less, moreCount
            // is not positive and the label keeps its inflated or recycled text.
            int moreCount = (int) (count - 7L);
            if (moreCount > 0) {
                String labelText = " " + moreCount + "+";
                ((MoreViewHolder) holder).binding.tvLabel.setText(labelText);
            }
            holder.itemView.setOnClickListener(this::onMoreClick);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            AppViewItemBinding binding = AppViewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AppIconViewHolder(binding, context);
        } else if (viewType == 1) {
            ItemMoreBinding itemMoreBinding = ItemMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MoreViewHolder(itemMoreBinding, context);
        }
        // Not reached for the only two types that getItemViewType returns.
        return null;
    }

    @Override
    public void onClick(View view) {
        // Always reports position 0, whichever view was clicked.
        clickListener.onItemClick(0, view);
    }


    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    private static class MoreViewHolder extends RecyclerView.ViewHolder {

        private ItemMoreBinding binding;

        MoreViewHolder(ItemMoreBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
        }


    }

    private void startDetailsActivity(Friends friend) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("page", 1);
        // Details activity start

        intent.putExtra("isSpecial", friend.isSpecial());
        intent.putExtra("frindnumber", friend.getFrindNumber());
        intent.putExtra("friendName", friend.getFriendName());
        intent.putExtra("frindid", friend.getFrindid());

        context.startActivity(intent);
    }

    private void openFriendDetailsAsync(Friends friend) {
        new Thread(() -> startDetailsActivity(friend)).start();
    }

    private void onFriendClick(View v) {
        // Both click handlers read selectedFriend at the time of the click, not at bind time.
        openFriendDetailsAsync(selectedFriend);
    }

    private void onMoreClick(View v) {
        openFriendDetailsAsync(selectedFriend);
    }


}
