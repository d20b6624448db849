/*
 * Checks who hears about a change to an app's type made on My profile. start signs in user "1"
 * with one app under MYAPPS and, for each suffix it is given, adds a friend record under MYFRINDS
 * and a token under Tokens, then opens the profile tab. A tap on a type radio button should send
 * FcmServer one message per eligible friend and write a NOTIFICATION record under that friend.
 * message parses what was sent, and records reads the device's own database file, relying on the
 * folder that the last start left in the field.
 */
package com.garnovia.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garnovia.Seed;
import com.garnovia.model.Friends;
import com.garnovia.model.PInfo;
import com.garnovia.model.Token;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.FcmServer;
import device.run.Device;

/** My profile: changing a new app's type tells friends through FCM and NOTIFICATION records. */
@RunWith(RobolectricTestRunner.class)
public class FriendNotificationTest {
    /**
     * The data folder of the last start, kept so records can open its database.json.
     */
    private File folder;

    /**
     * Each suffix f becomes friend id "u"+f, token "tok"+f and a number ending in f. For example,
     * "7" gives u7, tok7, and the number used again for contact c7 in the special-app test.
     */
    private Device start(String... friendsWithTokens) throws Exception {
        folder = Seed.folder();
        Seed.signedIn(folder, "1", "me@example.com", "+15550100200");
        Seed.user("1", "Me", "+15550100200", 0);
        PInfo app = new PInfo();
        app.appname = "Chat";
        app.pname = "com.example.chat";
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        // The key uses commas where the package name has dots, because Realtime Database keys may
        // not contain '.'.
        db.getReference("MYAPPS").child("1").child("com,example,chat").setValue(app);
        for (String f : friendsWithTokens) {
            db.getReference("MYFRINDS").child("1").child("u" + f).setValue(new Friends("u" + f, "+1555010010" + f, "2026-01-01", "F" + f, false, true));
            db.getReference("Tokens").child("u" + f).setValue(new Token("tok" + f));
        }
        // The app starts only after seeding, so the profile screen reads the app and the friends
        // when it loads.
        Device phone = Device.start(folder);
        phone.tap("navigation_profile");
        return phone;
    }

    private static JsonObject message(int i) {
        // Parses the i-th message that FcmServer.others() holds, in the order they were sent.
        return JsonParser.parseString(FcmServer.others().get(i)).getAsJsonObject();
    }

    private JsonObject records(String friend) throws Exception {
        // Reads database.json straight from disk, so it sees what the app wrote locally. If there
        // is no NOTIFICATION node, the chained getAsJsonObject call fails with a
        // NullPointerException.
        return JsonParser.parseString(Files.readString(new File(folder, "database.json").toPath()))
                .getAsJsonObject().getAsJsonObject("NOTIFICATION").getAsJsonObject(friend);
    }

    @Test
    public void making_a_new_app_public_tells_a_friend_once() throws Exception {
        Device phone = start("7");
        phone.tap("Ro_Public");
        assertEquals(1, FcmServer.others().size());
        JsonObject sent = message(0);
        assertEquals("tok7", sent.get("to").getAsString());
        JsonObject data = sent.getAsJsonObject("data");
        for (String key : List.of("user", "myNumber", "page", "title", "type", "body")) {
            // Passing the key as the assertion message names the missing field when the check
            // fails.
            assertTrue(key, data.has(key));
        }
        assertEquals("1", data.get("user").getAsString());
        assertEquals("+15550100200", data.get("myNumber").getAsString());
        assertEquals("Chat", data.get("body").getAsString());
        String id = data.get("id").getAsString();
        // The message's id is the key of the record stored under u7, and that record's sented
        // field holds the friend's id.
        assertEquals("u7", records("u7").getAsJsonObject(id).get("sented").getAsString());

        // no longer a new app: later changes tell no one
        phone.tap("Ro_Private");
        phone.tap("Ro_Public");
        // Still one message and one record: once the app has left its new state, switching back to
        // Public sends nothing.
        assertEquals(1, FcmServer.others().size());
        assertEquals(1, records("u7").size());
    }

    @Test
    public void a_special_app_is_told_only_to_friends_marked_special() throws Exception {
        Device phone = start("7", "8");
        // Contact c7 has the same number that start gave friend u7, and c8 the number of u8, so
        // marking only c7 special should limit the message to tok7.
        FirebaseDatabase.getInstance().getReference("MYCONTACTS").child("1").child("c7")
                .setValue(Map.of("mobileNumber", "+15550100107", "special", true));
        FirebaseDatabase.getInstance().getReference("MYCONTACTS").child("1").child("c8")
                .setValue(Map.of("mobileNumber", "+15550100108", "special", false));
        // Ro_Specical is the radio button's id as it is spelled.
        phone.tap("Ro_Specical");
        assertEquals(1, FcmServer.others().size());
        assertEquals("tok7", message(0).get("to").getAsString());
    }
}
