/*
 * Drives the app-privacy screen for a signed-up user through the device harness and checks what
 * reaches the database. Installed apps come from an apps.json file in the user's folder. Finish
 * writes one MYAPPS entry per app, with the package's dots turned into commas in the key, uploads
 * icons, moves accountStatus on and opens the special-contacts screen. A free account may keep at
 * most three apps private, so the first attempt with four is refused before anything is written.
 */
package com.garnovia.appstatus;

import static com.garnovia.LoginActivityTest.signedUpUser;
import static com.garnovia.Db.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class AppStatusFragmentTest {
    @Test
    public void the_installed_apps_are_marked_and_uploaded_with_their_icons_within_the_free_private_limit() throws Exception {
        // The user starts at status 4, and the successful upload later raises it to 5.
        File folder = signedUpUser(4);
        Device.writeFile(folder, "apps.json", "[{\"packageName\":\"com.example.chat\",\"label\":\"Chat\"},{\"packageName\":\"com.example.maps\",\"label\":\"Maps\"},"
                + "{\"packageName\":\"com.example.bank\",\"label\":\"Bank\"},{\"packageName\":\"com.example.news\",\"label\":\"News\"}]");
        Device phone = Device.start(folder);
        phone.tap("Allow");
        assertTrue(phone.screen().contains("\"Chat\"") && phone.screen().contains("\"News\""));
        phone.tap("Finish");
        assertTrue(phone.screen().contains("A free account can keep only three apps private."));
        // While the limit dialog shows, nothing is uploaded and the whole MYAPPS node is still
        // absent.
        assertNull(at("MYAPPS"));

        phone.tap("iv_close");
        phone.tap("Make all apps public");
        // After all apps are made public, the special tap is expected to land on Chat. The
        // assertions read Chat back as type 2 while News stays at type 0.
        phone.tap("Ro_Specical");
        phone.tap("Finish");
        assertEquals(2, at("MYAPPS/u1/com,example,chat/type").getAsInt());
        assertEquals(0, at("MYAPPS/u1/com,example,news/type").getAsInt());
        // The stored icon URL is a local file URI, and the file it names must not be empty.
        String icon = at("APPICONS/com,example,maps/url").getAsString();
        assertTrue(new File(Uri.parse(icon).getPath()).length() > 0);
        assertEquals(5, at("USER/u1/accountStatus").getAsInt());
        assertTrue(phone.screen().contains("Choose your special contacts"));
    }

    @Test
    public void with_two_apps_both_public_a_free_user_may_still_make_one_private() throws Exception {
        File folder = signedUpUser(4);
        Device.writeFile(folder, "apps.json", "[{\"packageName\":\"com.example.chat\",\"label\":\"Chat\"},{\"packageName\":\"com.example.maps\",\"label\":\"Maps\"}]");
        Device phone = Device.start(folder);
        phone.tap("Allow");
        // Making both apps public and then one private shows the limit counts private choices: one
        // private app of two is allowed. It is stored as type 1 beside type 0 for the public app.
        phone.tap("Chat/Ro_Public");
        phone.tap("Maps/Ro_Public");
        phone.tap("Chat/Ro_Private");
        assertTrue(((RadioButton) phone.find("Chat/Ro_Private")).isChecked());
        phone.tap("Finish");
        assertEquals(1, at("MYAPPS/u1/com,example,chat/type").getAsInt());
        assertEquals(0, at("MYAPPS/u1/com,example,maps/type").getAsInt());
    }
}
