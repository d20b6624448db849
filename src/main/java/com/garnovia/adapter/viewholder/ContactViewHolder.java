/*
 * Binds one contact row through data binding: bind sets the ContactModel on the layout binding and
 * runs pending bindings at once, so a recycled row shows the new contact before it is drawn.
 */
package com.garnovia.adapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.binding.ContactItemBinding;
import com.garnovia.callback.ContactCheckListener;
import com.garnovia.model.ContactModel;

public class ContactViewHolder extends RecyclerView.ViewHolder {

    public ContactItemBinding binding;

    public ContactViewHolder(ContactItemBinding binding, ContactCheckListener listener) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(ContactModel contactModel) {
        binding.setContact(contactModel);
        binding.executePendingBindings();
    }
}
