package com.garnovia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.bumptech.glide.Glide;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import com.garnovia.R;
import com.garnovia.adapter.viewholder.MyContactViewHolder;
import com.garnovia.binding.ItemMyContactBinding;
import com.garnovia.callback.ContactCheckListener;
import com.garnovia.fragments.ContactsFragment;
import com.garnovia.model.ContactModel;
import com.garnovia.utility.AppUtils;
import com.garnovia.utility.ContactLookup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that displays the user's contacts with an option to invite them by sharing the app
 * if not already in the app, and to mark/unmark them as "special friends".
 */
public class ContactAdapter extends Adapter<MyContactViewHolder> {

    public static final String TAG = ContactAdapter.class.getSimpleName();
    private Context context;
    /**
     * replaceContacts and assignContacts store the caller's list itself, so clearContacts and
     * addContacts change that same list.
     */
    private List<ContactModel> contacts;
    private ContactCheckListener listener;

    public ContactAdapter(ContactsFragment presenter, Context context) {
        this.context = context;
        contacts = new ArrayList<>();
        this.listener = presenter;
    }


    @Override
    public void onBindViewHolder(@NonNull MyContactViewHolder holder, int position) {

        final ContactModel contact = this.contacts.get(position);

        // The lookup runs off the main thread and posts the photo back through runOnUiThread, so
        // context must be an Activity. The row is tagged with its contact and starts on the
        // placeholder, so a recycled row drops a late photo of the contact it showed before.
        holder.itemView.setTag(contact);
        showPhoto(null, holder);
        new Thread(() -> {

            ContactLookup lookup = new ContactLookup(context);
            // Rows with no matching phone contact keep the placeholder.
            if (lookup.hasContact(contact.getMobileNumber())) {
                Bitmap photo = lookup.getContactPhoto(contact.getMobileNumber());

                ((Activity) context).runOnUiThread(() -> {

                    if (holder.itemView.getTag() == contact) showPhoto(photo, holder);

                });
            }

        }).start();

        holder.binding.txContactName.setText(contact.getName());
        holder.binding.txContactPhone.setText(contact.getMobileNumber());
        if (contact.isInTheApp()) {
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.ic_check)).into(holder.binding.ivInvite);
            holder.binding.ivInvite.setOnClickListener(null);

        } else {
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.ic_add_friend)).into(holder.binding.ivInvite);

            // The invite click is set only for contacts not yet in the app.
            holder.binding.ivInvite.setOnClickListener(v -> shareApp());

        }

        // The checked state is set before the listener is replaced. The previous listener ignores
        // it because isPressed is false for changes made in code.
        holder.binding.cbAddToSpecialList.setChecked(contact.special);
        holder.binding.cbAddToSpecialList.setEnabled(true);

        holder
                .binding.cbAddToSpecialList.setOnCheckedChangeListener((compound, checked) -> {

                    // Only taps reach the fragment.
                    if (compound.isPressed()) {
                        listener.onContactChecked(contact, checked);
                    }
        });




    }

    @NonNull
    @Override
    public MyContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMyContactBinding contactBinding =
                ItemMyContactBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new MyContactViewHolder(contactBinding, listener);



    }


    public void replaceContacts(List<ContactModel> data) {
        // Only the reference is switched, so the earlier list, which may be the caller's own, keeps
        // its contacts.
        contacts = data;
        notifyDataSetChanged();
    }

    public void assignContacts(List<ContactModel> contacts) {
        this.contacts = contacts;
    }

    /**
     * Update a single contact's information in the adapter list.
     */
    public void updateContact(ContactModel newerContact) {
        for (int i = 0; i < contacts.size(); i++) {
            ContactModel currentContact = contacts.get(i);
            if (currentContact != null && currentContact.equals(newerContact)) {
                contacts.get(i).setInTheApp(newerContact.isInTheApp());
                contacts.get(i).setSpecial(newerContact.special);
                contacts.get(i).setAccountId(newerContact.accountId);

                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }



    public void addContacts(List<ContactModel> contacts) {
        int oldSize = this.contacts.size();
        this.contacts.addAll(contacts);

        // Passes the incoming list's size as the count. Unlike the other adapters, there is no
        // duplicate check here.
        notifyItemRangeInserted(oldSize, contacts.size());

    }

    /**
     * Clear all contacts from the adapter list.
     */
    public void clearContacts() {

        // Clearing a list that does not support clear, such as a fixed-size one, throws and is
        // ignored. The refresh call is then skipped.
        try {
            contacts.clear();
            notifyDataSetChanged();
        } catch (Exception e) {
        }

    }

    /**
     * Get the phone number of the last contact in the list.
     */
    public String getLastNumber() {
        // Throws on an empty list. The number is passed through AppUtils.normalizePhone.
        return AppUtils.normalizePhone(contacts.get(contacts.size() - 1).getMobileNumber());
    }

    private void showPhoto(Bitmap bitmap, MyContactViewHolder holder) {
        Glide.with(context).load(bitmap).placeholder(context.getResources().getDrawable(R.drawable.ic_no_profile)).into(holder.binding.ivContactPhoto);
    }

    private void shareApp() {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
            // Shares the store URL resource followed by this app's package name.
            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" +
                    context.getResources().getString(R.string.googlePlayUrl) + context.getPackageName());

            context.startActivity(Intent.createChooser(sendIntent, "Share via"));
        } catch (Exception e) {
            Log.d(TAG, "Exception >>" + e.getMessage());
        }
    }


}
