/*
 * Binds one app row through data binding: bind sets the PInfo on the layout binding and runs
 * pending bindings at once, so a reused row shows the new app before it is drawn.
 */
package com.garnovia.adapter.viewholder;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.binding.ItemMyAppBinding;
import com.garnovia.callback.AppSelectListener;
import com.garnovia.model.PInfo;

public class AppListViewHolder extends RecyclerView.ViewHolder {

    public ItemMyAppBinding binding;

    public AppListViewHolder(ItemMyAppBinding binding, Context context, AppSelectListener listener) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(PInfo appInfo) {
        binding.setInfo(appInfo);
        binding.executePendingBindings();
    }
}
