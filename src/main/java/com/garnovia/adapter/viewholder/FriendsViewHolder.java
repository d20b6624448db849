package com.garnovia.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.R;
import com.garnovia.adapter.FriendsAdapter;
import com.garnovia.binding.HomeItemBinding;
import com.garnovia.model.Friends;
import com.garnovia.model.PInfo;
import com.garnovia.utility.ContactLookup;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Row with a horizontal nested list backed by FriendsAdapter, plus a friend's photo and name
 * looked up in the device contacts.
 */
public class FriendsViewHolder extends RecyclerView.ViewHolder {

    public HomeItemBinding binding;
    private Context context;
    public FriendsAdapter adapter;
    public ArrayList<PInfo> sharedApps;

    public FriendsViewHolder(HomeItemBinding binding, Context context) {
        super(binding.getRoot());

        // Setup exceptions are logged under "Ho_Home" instead of being thrown, so the holder is
        // still created even if setup stopped partway.
        try {
            this.binding = binding;
            this.context = context;

            this.sharedApps = new ArrayList<>();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new FriendsAdapter(this.context);
            // Keeps up to 10 off-screen item views before they go back to the shared pool.
            binding.recyclerView.setItemViewCacheSize(10);
            binding.recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            Log.d("Ho_Home", "exception = " + e.getMessage());
        }

    }

    private void setPhotoAndName(Bitmap bitmap, String name) {
        Drawable placeholder = context.getResources().getDrawable(R.drawable.ic_no_profile);

        Glide.with(context).load(bitmap)
                .placeholder(placeholder)
                .into(binding.ivProfile);
        binding.tvHomeTitle.setText(name);
    }

    /**
     * Runs on a background thread. The view update is posted to the UI thread because views may
     * only be touched there, and is dropped when the row shows another friend by then. With no
     * matching contact, the values set by bind stay.
     */
    private void loadContactPhoto(ContactLookup contactLookup, Friends friend) {
        if (contactLookup.hasContact(friend.getFrindNumber())) {

            Bitmap bitmap = contactLookup.getContactPhoto(friend.getFrindNumber());
            String name = contactLookup.getContactName(friend.getFrindNumber());

            ((Activity) context).runOnUiThread(() -> {
                if (itemView.getTag() == friend) setPhotoAndName(bitmap, name);
            });
        }
    }

    /**
     * The phone number is shown at once. Photo and name arrive later from the background lookup.
     * The row is tagged with the friend it shows, which FriendAppsAdapter checks as well.
     */
    public void bind(Friends friend) {

        try {
            itemView.setTag(friend);
            binding.setFriend(friend);
            binding.executePendingBindings();

            binding.tvPhone.setText(friend.getFrindNumber());

            ContactLookup contactLookup = new ContactLookup(context);
            new Thread(() -> loadContactPhoto(contactLookup, friend)).start();
        } catch (Exception e) {
            Log.d("Ho_Home", "exception = " + e.getMessage());
        }
    }
}
