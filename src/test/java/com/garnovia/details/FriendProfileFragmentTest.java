/*
 * Runs the app on a simulated phone built from seeded data (Db.phone, Db.friends) and checks what
 * a friend's profile shows. The first test opens two profiles and reads the text dump of the
 * screen: a friend who counts the user special shows public and special apps, while the other
 * shows only her public app, both online and after the phone goes offline. The second test binds
 * one recycled row to two apps in turn and checks that a late icon answer for the first does not
 * reach the second.
 */
package com.garnovia.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.garnovia.Db;
import com.garnovia.adapter.AppBrowseAdapter;
import com.garnovia.adapter.viewholder.AppVersionViewHolder;
import com.garnovia.model.PInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.run.Device;

@RunWith(RobolectricTestRunner.class)
public class FriendProfileFragmentTest {
    @Test
    public void a_friends_profile_lists_the_apps_shared_with_me_online_and_offline() throws Exception {
        File folder = Db.phone();
        Db.friends();
        // The phone starts only after the data is seeded, so it reads that data on its first
        // screen.
        Device phone = Device.start(folder);
        // Bob counts me special: his public and special apps.
        phone.tap("Bob Roe");
        String bob = phone.screen();
        // The screen dump renders each view as id, style and quoted text, so this matches the
        // number shown in the profile's phone field.
        assertTrue(bob.contains("tx_phone_number Regulat_TextView \"+15550100200\""));
        assertTrue(bob.contains("Golf") && bob.contains("Yoga"));
        assertFalse(bob.contains("Chess") || bob.contains("No shared apps yet"));
        phone.tap("Golf");
        // Tapping a shared app hands an intent to another app, and its data names the package's
        // store page.
        assertEquals("market://details?id=com.example.golf", phone.otherApps().get(0).getDataString());
        phone.back();
        // Ann does not: only her public app, also when the phone is offline.
        phone.tap("Ann Lee");
        assertShowsOnlyChess(phone.screen());
        phone.back();
        // The second visit to the same profile, with the network off, must show the same apps from
        // what the phone kept.
        phone.setOnline(false);
        phone.tap("Ann Lee");
        assertShowsOnlyChess(phone.screen());
    }

    private static void assertShowsOnlyChess(String screen) {
        assertTrue(screen.contains("tx_name Bold_TextView \"Ann Lee\"") && screen.contains("Chess"));
        assertFalse(screen.contains("Bank") || screen.contains("Diary") || screen.contains("Golf"));
    }

    @Test
    public void a_row_recycled_for_another_app_takes_no_late_icon_of_the_first() throws Exception {
        File folder = Db.phone();
        Db.friends();
        // Writes a small PNG into the phone's folder, so an icon load has an image to answer with.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "icon.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Device phone = Device.start(folder);
        ArrayList<PInfo> apps = new ArrayList<>();
        for (String name : new String[]{"com.example.chess", "com.example.kite"}) {
            // Each PInfo carries only a package name here; nothing else is needed to bind a row.
            apps.add(new PInfo());
            apps.get(apps.size() - 1).setPname(name);
        }
        AppBrowseAdapter adapter = new AppBrowseAdapter(phone.top(), apps);
        AppVersionViewHolder row = adapter.onCreateViewHolder(new FrameLayout(phone.top()), 0);
        // Chess's row is recycled for Kite, which has no icon, before Chess's icon answers.
        adapter.onBindViewHolder(row, 0);
        // Rebinds the same holder to the second app before idle, so any icon answer for the first
        // arrives only after the row shows the second.
        adapter.onBindViewHolder(row, 1);
        phone.idle();
        // The second app has no icon, so a null drawable shows that the late answer for the first
        // app was dropped.
        assertNull(row.binding.appIconImage.getDrawable());
    }
}
