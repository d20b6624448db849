/*
 * Binds ContactModel rows, each with a photo loaded by Glide and a checkbox showing the contact's
 * special flag. User taps on the checkbox are forwarded to the ContactListFragment through its
 * ContactCheckListener role. The fragment can call showPrompt with a holder; only the first call
 * builds the prompt. The prompt's click handler either opens the fragment's tutorial half a second
 * after a click on Cb_AddToSpecialList, or rebuilds the prompt from promptBuilder. setContacts
 * stores the caller's list without copying.
 */
package com.garnovia.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.R;
import com.garnovia.adapter.viewholder.ContactViewHolder;
import com.garnovia.binding.ContactItemBinding;
import com.garnovia.callback.ContactCheckListener;
import com.garnovia.appstatus.ContactListFragment;
import com.garnovia.model.ContactModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import m.a.a.a.b;

public class ContactListAdapter extends RecyclerView.Adapter<ContactViewHolder> {

    private List<ContactModel> contacts;
    private Context context;
    private b prompt;
    ContactListFragment fragment;
    private b.f_2 promptBuilder;
    private ContactCheckListener callback;

    public ContactListAdapter(ContactListFragment fragment, Context context) {
        this.context = context;
        this.fragment = fragment;
        this.callback = fragment;
        contacts = new ArrayList<>();
    }

    private void onAddToSpecialClicked() {
        fragment.showTutorial();
    }

    /**
     * Click handler given to promptBuilder in showPrompt. Posting through the main Looper with 500
     * ms runs showTutorial on the UI thread half a second after the click.
     */
    private void onPromptClick(View view) {
        if (view.getId() == R.id.Cb_AddToSpecialList) {
            new Handler(Looper.getMainLooper())
                    .postDelayed(this::onAddToSpecialClicked, 500L);
        } else {
            // Any other view rebuilds prompt from the same builder, which exists only once
            // showPrompt has run.
            prompt = promptBuilder.a();
            prompt.D();
        }
    }


    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        ContactModel contact = contacts.get(position);
        holder.bind(contact);
        // Glide shows ic_no_profile in ivPhoto while the contact's photo URI loads.
        Glide.with(context)
                .load(contact.getPhotoURI())
                .placeholder(context.getResources().getDrawable(R.drawable.ic_no_profile))
                .into(holder.binding.ivPhoto);
        // The checked state is set while the recycled row's old listener is still attached. That
        // listener's isPressed check keeps this programmatic change from being reported for the
        // wrong contact.
        holder.binding.cbSelected.setChecked(contact.special);
        holder.binding.cbSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (compoundButton.isPressed()) {
                    callback.onContactChecked(contact, isChecked);
                }
            }
        });

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactItemBinding binding = ContactItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ContactViewHolder(binding, callback);
    }

    public void setContacts(List<ContactModel> contacts) {
        this.contacts = contacts;
    }

    public void showPrompt(ContactViewHolder holder) {
        // Guarded by prompt being null, so only the first call, with whichever holder it gets,
        // creates the prompt; later calls do nothing.
        if (prompt == null) {
            promptBuilder = new b.f_2(context);
            promptBuilder.f(context.getResources().getString(R.string.click_here_spical_list));
            promptBuilder.b(m.a.a.a.d.a.anywhere);
            promptBuilder.c(ui.alignment.Alignment.center);
            promptBuilder.e(holder.binding.cbSelected);
            promptBuilder.d(this::onPromptClick);
            prompt = promptBuilder.a();
            prompt.D();
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
}
