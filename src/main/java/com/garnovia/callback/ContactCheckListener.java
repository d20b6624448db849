/*
 * Callback reporting a contact together with its new checked state.
 */
package com.garnovia.callback;

import com.garnovia.model.ContactModel;

public interface ContactCheckListener {
    void onContactChecked(ContactModel contactModel, boolean isChecked);
}
