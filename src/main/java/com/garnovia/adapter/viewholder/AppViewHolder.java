/*
 * Binds one app item through data binding: bind sets the PInfo on the layout binding and runs
 * pending bindings at once, so a reused row shows its new app right away.
 */
package com.garnovia.adapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.binding.AppItemBinding;
import com.garnovia.callback.AppSelectListener;
import com.garnovia.model.PInfo;

public class AppViewHolder extends RecyclerView.ViewHolder {

    public AppItemBinding binding;

    public AppViewHolder(AppItemBinding binding, AppSelectListener listener) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(PInfo appInfo) {
        binding.setAppInfo(appInfo);
        binding.executePendingBindings();
    }
}
