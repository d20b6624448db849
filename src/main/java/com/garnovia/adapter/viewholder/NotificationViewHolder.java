package com.garnovia.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.R;
import com.garnovia.binding.ItemNotificationBinding;
import com.garnovia.model.Data;
import com.garnovia.utility.ContactLookup;
import com.bumptech.glide.Glide;

/**
 * Notification row. The sender's photo and name come from the device contacts, looked up by
 * data.getMyNumber().
 */
public class NotificationViewHolder extends RecyclerView.ViewHolder {

    public ItemNotificationBinding binding;
    private Context context;

    public NotificationViewHolder(ItemNotificationBinding binding, Context context) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
    }

    /**
     * Skipped once the activity is finishing, so Glide is never handed an activity that is
     * closing.
     */
    private void setPhotoAndName(Bitmap bitmap, String name){
        if(!((Activity) context).isFinishing()) {
            Drawable placeholder = context.getResources().getDrawable(R.drawable.ic_no_profile);
            Glide.with(context).load(bitmap)
                    .placeholder(placeholder).into(binding.ivProfile);
            binding.txNaem.setText(name);
        }
    }

    /**
     * Runs on a background thread. With no matching contact, the values set through the binding
     * stay. A result for a notification this row no longer shows is dropped.
     */
    private void loadPhoto(ContactLookup contactLookup, Data data){
        if(contactLookup.hasContact(data.getMyNumber())) {
            Bitmap bitmap = contactLookup.getContactPhoto(data.getMyNumber());
            String name = contactLookup.getContactName(data.getMyNumber());
            ((Activity) context).runOnUiThread(() -> {
                if (itemView.getTag() == data) setPhotoAndName(bitmap, name);
            });
        }
    }

    /**
     * The binding is filled before the lookup starts, so the text shows while the photo is still
     * loading. The row is tagged with the notification it shows.
     */
    public void bind(Data data) {
        itemView.setTag(data);
        binding.setNotification(data);
        binding.executePendingBindings();

        Log.d("Ho_Notification", data.toString());

        ContactLookup contactLookup = new ContactLookup(context);
        new Thread(() -> loadPhoto(contactLookup, data)).start();
    }
}
