/*
 * Drives My profile on a simulated phone and checks the stored values under MYAPPS/u1 and USER/u1.
 * It changes app types one at a time and all at once, refreshes the list after an install, edits
 * the name and uploads a picked photo. As these assertions show, type 0 is public, 1 private and 2
 * the special list. The second test checks that making a new app public notifies a friend once,
 * and that reopening the screen leaves one receiver for the "myprofile" intent.
 */
package com.garnovia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.garnovia.Db;
import com.garnovia.model.Token;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class MyProfileFragmentTest {
    @Test
    public void my_apps_types_name_and_photo_are_changed_from_my_profile() throws Exception {
        File folder = Db.phone();
        // Lists the installed apps for the phone, and each is seeded as type 1, so all four start
        // private.
        Device.writeFile(folder, "apps.json", "[{\"packageName\":\"com.example.chat\",\"label\":\"Chat\"},{\"packageName\":\"com.example.maps\",\"label\":\"Maps\"},"
                + "{\"packageName\":\"com.example.news\",\"label\":\"News\"},{\"packageName\":\"com.example.shop\",\"label\":\"Shop\"}]");
        for (String app : new String[]{"Chat", "Maps", "News", "Shop"}) {
            Db.app("u1", app, 1);
        }
        Device phone = Device.start(folder);
        phone.tap("Not now");
        phone.tap("navigation_profile");
        assertTrue(phone.screen().contains("tx_name Bold_TextView \"Mia\""));
        // Chat (the first row) goes public; back to private it would be the fourth private app of a free account.
        phone.tap("Ro_Public");
        // Keys replace the dots of a package with commas, so com.example.chat is stored as
        // com,example,chat.
        assertEquals(0, Db.at("MYAPPS/u1/com,example,chat/type").getAsInt());
        phone.tap("Ro_Private");
        // With the other three apps still private, Chat would be the fourth, so the change is
        // refused and its type stays 0.
        assertEquals("Only 3 apps can be set as private", phone.toast());
        assertEquals(0, Db.at("MYAPPS/u1/com,example,chat/type").getAsInt());
        // All apps at once; all private is not offered to a free account.
        phone.tap("Edit all");
        phone.tap("Make all apps private");
        phone.tap("Save");
        // The free account's refusal covers the whole set, so Chat is still 0 after saving.
        assertEquals(0, Db.at("MYAPPS/u1/com,example,chat/type").getAsInt());
        phone.tap("Edit all");
        phone.tap("Show all apps to my special list");
        phone.tap("Save");
        for (String key : new String[]{"chat", "maps", "news", "shop"}) {
            assertEquals(2, Db.at("MYAPPS/u1/com,example," + key + "/type").getAsInt());
        }
        // An app installed meanwhile is added by the refresh button.
        phone.install("com.example.golf", "Golf");
        phone.tap("iv_refresh");
        assertEquals("Your app list is updated", phone.toast());
        assertTrue(phone.screen().contains("tx_App_Name Bold_TextView \"Golf\""));
        // An empty name is not saved.
        phone.tap("iv_edit_name");
        phone.type("et_name", "");
        phone.tap("btn_save");
        // Saving an empty name leaves the stored name as it was.
        assertEquals("Mia", Db.at("USER/u1/userName").getAsString());
        phone.type("et_name", "Mia Moss");
        phone.tap("btn_save");
        assertEquals("Mia Moss", Db.at("USER/u1/userName").getAsString());
        assertTrue(phone.screen().contains("tx_name Bold_TextView \"Mia Moss\""));
        // A photo picked from the gallery is uploaded and becomes the profile image.
        File png = new File(folder, "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        phone.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        phone.tap("fb_add_image");
        phone.pick(Uri.fromFile(png));
        // profileImage holds a URI, and its path leads to the uploaded file.
        File uploaded = new File(Uri.parse(Db.at("USER/u1/profileImage").getAsString()).getPath());
        byte[] image = Files.readAllBytes(uploaded.toPath());
        assertEquals(8, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth()); // the picked picture's own
    }

    @Test
    public void a_new_public_app_is_told_once_and_the_screen_leaves_no_receiver_behind() throws Exception {
        File folder = Db.phone();
        Db.friends();
        Db.app("u1", "Chat", 1);
        Db.put("MYAPPS/u1/com,example,chat/isNewApp", true);
        // Stores a token for Ann's device; the later change of token gives a second chance for a
        // notice.
        Db.put("Tokens/aXk2", new Token("ann-phone"));
        Device phone = Device.start(folder);
        phone.tap("navigation_profile");
        phone.tap("Ro_Public");
        // Ann moves to a new phone: the app is not told about again.
        Db.put("Tokens/aXk2", new Token("ann-new-phone"));
        phone.idle();
        // Exactly one notification entry is stored under Ann's id, so the token change sent
        // nothing more.
        assertEquals(1, Db.at("NOTIFICATION/aXk2").getAsJsonObject().size());
        // Left and opened again, only the new screen hears app list updates.
        Db.reopen(phone);
        // One receiver for "myprofile" after reopening shows the closed screen's receiver was
        // unregistered.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("myprofile")).size());
    }
}
