/*
 * Wraps one inflated contact item binding as a RecyclerView row, handing the binding's root view
 * to the base class as the row's item view.
 */
package com.garnovia.adapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.binding.ItemMyContactBinding;
import com.garnovia.callback.ContactCheckListener;

/**
 * Holds only the binding and has no bind method, so any filling of views happens through the
 * public binding field.
 */
public class MyContactViewHolder extends RecyclerView.ViewHolder {


    public ItemMyContactBinding binding;

    public MyContactViewHolder(ItemMyContactBinding binding, ContactCheckListener longPressListener) {
        super(binding.getRoot());
        // Kept public so the adapter can reach the row's views.
        this.binding = binding;
    }

}
