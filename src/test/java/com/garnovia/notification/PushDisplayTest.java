/*
 * Checks what the device shows when a new-app push arrives. start signs in user "1", writes one
 * device contact, grants contact reading and turns on the "notification" pref. push builds a Data
 * record addressed to "1" and sends it through the app's Retrofit FCM client to the device's own
 * token. It idles so the call completes, then deliverPushes hands the pending messages to the app
 * and returns how many it delivered. The tests then inspect the posted Notifications: the title,
 * text that begins with the contact's name, and no notification when the sender is unknown, is the
 * user himself or the pref is off. The last test lowers SDK_INT to run the older display path.
 */
package com.garnovia.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Notification;
import android.os.Build;

import com.garnovia.Seed;
import com.garnovia.database.AppPrefManager;
import com.garnovia.model.Client;
import com.garnovia.model.Data;
import com.garnovia.model.Sender;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import device.run.Device;

/** Pushes to this device are shown by MyFirebaseMessaging with the sender's contact name. */
@RunWith(RobolectricTestRunner.class)
public class PushDisplayTest {
    private Device start() throws Exception {
        File folder = Seed.folder();
        Seed.signedIn(folder, "1", "me@example.com", "+15550100200");
        Seed.user("1", "Me", "+15550100200", 0);
        // The contact's number is the sender number the tests pass to push, so the name shown is
        // found by number and not by sender uid.
        Device.writeFile(folder, "contacts.json",
                "[{\"id\":1,\"name\":\"Ann Lee\",\"phones\":[\"+15550100100\"],\"emails\":[],\"starred\":false}]");
        Device phone = Device.start(folder);
        // Contact reading is granted before any push, so the name lookup made when a push arrives
        // can read the contact.
        phone.grant(Manifest.permission.READ_CONTACTS);
        // The pref starts on because the second test shows that switching it off suppresses
        // display.
        AppPrefManager.putBooleanPref("notification", true);
        return phone;
    }

    /** A friend's phone sends this device a new-app message through the app's own FCM client. */
    private static int push(Device phone, String fromUid, String fromNumber) {
        // The recipient "1" is the signed-in user, and fromUid and fromNumber describe the sender.
        Data data = new Data("n1", fromUid, 2, "Chat", "Garnovia", "1", "2026-01-02 10:00:00", fromNumber, 0, "com.example.chat");
        Client.getClient("https://fcm.googleapis.com/").create(FcmApi.class)
                .sendMessage(new Sender(data, FirebaseInstanceId.getInstance().getToken())).enqueue(new Callback<Object>() {
                    public void onResponse(Call<Object> call, Response<Object> response) {
                    }

                    public void onFailure(Call<Object> call, Throwable t) {
                    }
                });
        // Idling lets the enqueued call reach FcmServer before delivery is asked for.
        phone.idle();
        return phone.deliverPushes();
    }

    @Test
    public void a_push_from_a_contact_is_shown_with_their_name() throws Exception {
        Device phone = start();
        // The first 1 counts pushes delivered. The next assertion counts notifications actually
        // posted.
        assertEquals(1, push(phone, "u7", "+15550100100"));
        assertEquals(1, phone.notifications().size());
        Notification shown = phone.notifications().get(0);
        assertEquals("Garnovia", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Only the start of the text is checked: the contact name followed by a space.
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Ann Lee "));
    }

    @Test
    public void no_notification_from_a_stranger_from_myself_or_when_switched_off() throws Exception {
        Device phone = start();
        // The first push comes from a number no contact has. The second comes from uid "1", the
        // signed-in user himself, even though its number matches the contact.
        push(phone, "u8", "+15550100999");
        push(phone, "1", "+15550100100");
        AppPrefManager.putBooleanPref("notification", false);
        // This push is delivered (1), so the zero notifications that follow come from the app
        // declining to show it while the pref is off.
        assertEquals(1, push(phone, "u7", "+15550100100"));
        assertEquals(0, phone.notifications().size());
    }

    @Test
    public void before_android_8_a_push_from_any_sender_is_shown_with_the_app_icon() throws Exception {
        Device phone = start();
        int sdk = Build.VERSION.SDK_INT;
        // ReflectionHelpers overwrites the final static SDK_INT with API 25, the level before
        // notification channels. The finally block restores it so later tests in the same JVM see
        // the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            // senders' ids with a few digits, ten digits and none
            push(phone, "u7", "+15550100100");
            push(phone, "Ab9876543210", "+15550100100");
            push(phone, "Abc", "+15550100100");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(3, phone.notifications().size());
        for (Notification shown : phone.notifications()) {
            // Every notification posted on the older path must carry a small icon.
            assertNotNull(shown.getSmallIcon());
            assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Ann Lee "));
        }
    }
}
