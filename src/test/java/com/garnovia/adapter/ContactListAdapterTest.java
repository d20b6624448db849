/*
 * Checks that ContactListAdapter fills each row's name, phone and tick box from its ContactModel
 * list. It also checks that the rows redraw when the list changes and the adapter is notified, and
 * that the fragment callback hears only a tick the user makes. The helpers build a model and fetch
 * a bound row's holder. The test attaches the adapter to a RecyclerView with a linear layout, so
 * rows are bound and can be read right away.
 */
package com.garnovia.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.adapter.viewholder.ContactViewHolder;
import com.garnovia.appstatus.ContactListFragment;
import com.garnovia.model.ContactModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactListAdapterTest {
    /**
     * Fills only the id, name and number. Special keeps its default, which the first row shows as
     * an unticked box.
     */
    private static ContactModel contact(String id, String name, String phone) {
        ContactModel c = new ContactModel();
        c.id = id;
        c.name = name;
        c.mobileNumber = phone;
        return c;
    }

    /**
     * Looks the holder up by layout position, so a row that has not been laid out gives null.
     */
    private static ContactViewHolder row(RecyclerView list, int position) {
        return (ContactViewHolder) list.findViewHolderForLayoutPosition(position);
    }

    @Test
    public void contact_rows_show_the_data_redraw_on_notify_and_report_a_ticked_contact() {
        Context context = RuntimeEnvironment.getApplication();
        List<ContactModel> checked = new ArrayList<>();
        // The anonymous fragment records ticks and ignores unticks, so the list holds exactly the
        // contacts reported as chosen.
        ContactListAdapter adapter = new ContactListAdapter(new ContactListFragment() {
            @Override
            public void onContactChecked(ContactModel contact, boolean isChecked) {
                if (isChecked) checked.add(contact);
            }
        }, context);
        List<ContactModel> contacts = new ArrayList<>(List.of(contact("1", "Ann Lee", "+15550100100")));
        adapter.setContacts(contacts);
        RecyclerView list = new RecyclerView(context, null);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        assertEquals(1, list.getChildCount());
        assertEquals("Ann Lee", row(list, 0).binding.tvName.getText().toString());
        assertEquals("+15550100100", row(list, 0).binding.tvPhone.getText().toString());
        assertFalse(row(list, 0).binding.cbSelected.isChecked());

        // The list is changed in place. The redraw can only show the change if the adapter reads
        // the very list given to setContacts.
        contacts.get(0).special = true;
        contacts.add(contact("2", "Bo Park", "+15550100101"));
        adapter.notifyDataSetChanged();
        assertEquals(2, list.getChildCount());
        assertTrue(row(list, 0).binding.cbSelected.isChecked());
        assertEquals("Bo Park", row(list, 1).binding.tvName.getText().toString());

        // the user ticks Bo's box
        row(list, 1).binding.cbSelected.setPressed(true);
        // The box is pressed before the click so the change looks like a touch. The expected list
        // holds only the second contact, so the first row's box, ticked by binding once special
        // was set, was not reported to the fragment.
        row(list, 1).binding.cbSelected.performClick();
        assertEquals(List.of(contacts.get(1)), checked);
    }
}
