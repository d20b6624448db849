/*
 * Lets one callback serve many views: a list creates one listener per row, each carrying an index
 * fixed at construction, and every click reaches the shared ClickCallback tagged with that row's
 * index.
 */
package com.garnovia.ui.listener;

import android.view.View;

/**
 * Click listener that hands a fixed item index and the clicked view to its callback.
 */
public final class IndexedClickListener implements View.OnClickListener {

    /**
     * Callback that receives the item index and the clicked view.
     */
    public interface ClickCallback {
        void onIndexedClick(int index, View view);
    }

    final ClickCallback callback;
    final int index;

    public IndexedClickListener(ClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        callback.onIndexedClick(index, v);
    }
}
