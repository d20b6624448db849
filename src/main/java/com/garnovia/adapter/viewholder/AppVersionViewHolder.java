/*
 * Fills an app row's version and name text, and swaps both for locked messages when the app is
 * hidden and the user has neither premium nor a free trial.
 */
package com.garnovia.adapter.viewholder;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.R;
import com.garnovia.binding.ItemViewAppBinding;
import com.garnovia.database.AppPrefManager;
import com.garnovia.model.PInfo;

public class AppVersionViewHolder extends RecyclerView.ViewHolder {


    private Context context;
    public ItemViewAppBinding binding;

    public AppVersionViewHolder(ItemViewAppBinding binding, Context context) {
        super(binding.getRoot());

        this.context = context;
        this.binding = binding;
    }

    /**
     * Premium or trial comes first, so a hidden app still shows its real version and name.
     * Otherwise the hidden case returns early, which leaves the name unset from appInfo. The
     * version line is the resource text directly followed by versionName, with no separator added.
     */
    public void bind(PInfo appInfo, boolean isHiddenCategory) {


        if(AppPrefManager.isPremiumOrFreeTrail()){
            binding.appVersionText.setText(context.getResources().getString(R.string.AppVersion)+ appInfo.getVersionName());
        } else if(isHiddenCategory || appInfo.isAppHidden()) {
            binding.appVersionText.setText(context.getResources().getString(R.string.subscribe_to_view));
            binding.appNameText.setText(context.getResources().getString(R.string.app_is_hidden));
            return;
        } else {
            binding.appVersionText.setText(context.getResources().getString(R.string.AppVersion)+ appInfo.getVersionName());
        }

        binding.appNameText.setText(appInfo.appname);

    }
}
