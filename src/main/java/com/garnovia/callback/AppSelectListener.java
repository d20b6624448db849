/*
 * Callback reporting which PInfo was chosen and at which list position.
 */
package com.garnovia.callback;

import com.garnovia.model.PInfo;

public interface AppSelectListener {
    void onAppSelected(PInfo pInfo, int position);
}
