/*
 * Checks that packages installed or removed while the app is away reach MYAPPS. The start syncs
 * the one seeded app, and opening settings from the profile leaves the main screen listening for
 * package changes. After one install and one removal, polling waits for the new app's name, the
 * removed app's entry to be gone, a type of 1 and an icon URL pointing to a local file.
 */
package com.garnovia.service;

import static com.garnovia.service.Jobs.expect;
import static com.garnovia.service.Jobs.read;
import static org.junit.Assert.assertEquals;

import device.run.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppReceiverTest {
    @Test
    public void apps_installed_or_removed_while_the_app_is_away_update_my_apps() throws Exception {
        Device phone = Device.start(Jobs.me("[{\"packageName\":\"com.example.chat\",\"label\":\"Chat\"}]"));
        // The start's sync must have added Chat before it is removed; otherwise the later null
        // check would pass without the removal ever being handled.
        expect("Chat", "MYAPPS/me/com,example,chat/appname");
        // Opening settings leaves the main screen, which then listens for package changes.
        phone.tap("navigation_profile");
        phone.tap("ib_setting");

        phone.install("com.example.maps", "Maps");
        phone.remove("com.example.chat");

        expect("Maps", "MYAPPS/me/com,example,maps/appname");
        expect(null, "MYAPPS/me/com,example,chat");
        assertEquals(1L, read("MYAPPS/me/com,example,maps/type"));
        // String.valueOf turns a missing value into "null", so the poll keeps going until a URL
        // starting with file: appears.
        expect(true, () -> String.valueOf(read("APPICONS/com,example,maps/url")).startsWith("file:"));
    }
}
