/*
 * One Robolectric test walks a fresh user from an empty device to the main screen, checking
 * USER/<uid>/accountStatus after each step: 3 after sign-up, 4 after the phone code, 5 after app
 * privacy and 0 after the special contacts. The helpers parse database.json again on each call, so
 * every check sees the latest writes.
 */
package com.garnovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Outbox;
import device.run.Device;

/** The new user's path from the launcher: sign-up, phone code, app privacy, special contacts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Set by the test so the database helpers read from the same folder the device writes to.
     */
    private File folder;

    @Test
    public void a_new_user_signs_up_and_reaches_the_main_screen() throws Exception {
        folder = Seed.folder();
        // Two contacts and two installed apps are on the device; no account exists yet.
        Device.writeFile(folder, "contacts.json", "[{\"id\":1,\"name\":\"Ann Lee\",\"phones\":[\"+15550100100\"]},"
                + "{\"id\":2,\"name\":\"Bob Stone\",\"phones\":[\"+15550100200\"]}]");
        Device.writeFile(folder, "apps.json", "[{\"packageName\":\"com.example.chat\",\"label\":\"Chat\"},"
                + "{\"packageName\":\"com.example.maps\",\"label\":\"Maps\"}]");
        Device phone = Device.start(folder);

        phone.tap("Sign up");
        phone.type("Et_UserName", "Jo Doe");
        phone.type("Et_email", "jo@example.com");
        phone.type("Et_phoneNumber", "+15550100300");
        phone.type("Et_Password", "secret1");
        phone.tap("checkbox");
        phone.tap("Sign up");
        // The database holds only this user, so the first USER key is the new uid.
        String uid = database().getAsJsonObject("USER").keySet().iterator().next();
        assertEquals(3, status(uid));
        assertEquals("Jo Doe", user(uid).get("userName").getAsString());

        Outbox.Message sms = phone.outbox().get(phone.outbox().size() - 1);
        assertEquals("+15550100300", sms.to);
        // The code is the SMS text's first six characters.
        phone.type("et_code", sms.text.substring(0, 6));
        phone.tap("Verify");
        assertEquals(4, status(uid));

        phone.tap("btn_accept");
        // Only Maps is marked public; Chat, left untouched, ends with type 1.
        phone.tap("Maps/Ro_Public");
        phone.tap("Finish");
        assertEquals(5, status(uid));
        JsonObject apps = database().getAsJsonObject("MYAPPS").getAsJsonObject(uid);
        assertEquals(1, apps.getAsJsonObject("com,example,chat").get("type").getAsInt());
        assertEquals(0, apps.getAsJsonObject("com,example,maps").get("type").getAsInt());

        phone.tap("btn_accept");
        phone.grant(Manifest.permission.READ_CONTACTS);
        // Only Bob is ticked for the special list.
        phone.tap("Bob Stone/Cb_AddToSpecialList");
        phone.tap("Done");
        assertEquals(0, status(uid));
        JsonObject contacts = database().getAsJsonObject("MYCONTACTS").getAsJsonObject(uid);
        assertTrue(contacts.getAsJsonObject("15550100200").get("special").getAsBoolean());
        // Both contacts are uploaded, keyed by number without the plus sign, but only Bob is
        // special.
        assertEquals(false, contacts.getAsJsonObject("15550100100").get("special").getAsBoolean());
        assertTrue(phone.top() instanceof MainActivity);
        assertTrue(phone.screen(), phone.screen().contains("None of your contacts shares apps yet"));
    }

    private JsonObject database() throws Exception {
        return JsonParser.parseString(Files.readString(new File(folder, "database.json").toPath())).getAsJsonObject();
    }

    private JsonObject user(String uid) throws Exception {
        return database().getAsJsonObject("USER").getAsJsonObject(uid);
    }

    private int status(String uid) throws Exception {
        return user(uid).get("accountStatus").getAsInt();
    }
}
