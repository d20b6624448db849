/*
 * Test helpers that build a device data folder, fill the Realtime Database with friends and their
 * apps, and read the stored JSON back. phone() must run first, since it sets the data folder that
 * app() and at() resolve against and writes the icon file that app() points at.
 */
package com.garnovia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.garnovia.model.AppIcons;
import com.garnovia.model.Friends;
import com.garnovia.model.PInfo;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;

import device.DataFolder;
import device.run.Device;

/** The screens' test data: a phone in use, records put in and read back from the Realtime Database. */
public final class Db {
    private Db() {
    }

    /** A phone where Mia (u1) is signed in with her setup done; it has Ann and Bob as contacts and Chat and Maps installed. */
    public static File phone() throws IOException {
        // Seed.folder makes a fresh temp folder and makes it the current data folder.
        File folder = Seed.folder();
        Seed.signedIn(folder, "u1", "u1@example.com", "+15550100001");
        // Status 0 is the state StartTest reaches after the last setup step.
        Seed.user("u1", "Mia", "+15550100001", 0);
        Device.writeFile(folder, "contacts.json", "[{\"id\":1,\"name\":\"Ann Lee\",\"phones\":[\"+15550100100\"],\"emails\":[],\"starred\":false},"
                + "{\"id\":2,\"name\":\"Bob Roe\",\"phones\":[\"+15550100200\"],\"emails\":[],\"starred\":false}]");
        Device.writeFile(folder, "apps.json", "[{\"packageName\":\"com.example.chat\",\"label\":\"Chat\"},{\"packageName\":\"com.example.maps\",\"label\":\"Maps\"}]");
        Device.writeFile(folder, "icon.png", "an icon");
        return folder;
    }

    /**
     * Mia's friends: Ann and Bob (special) are her contacts, Cy is not. Ann shares Chess (public),
     * Bank (private) and Diary (special); Bob shares Golf (public) and Yoga (special). Contacts may be read.
     */
    public static void friends() {
        // The key under MYFRINDS/u1 is also the uid that app() files each friend's apps under.
        put("MYFRINDS/u1/aXk2", new Friends("aXk2", "+15550100100", "2026-01-02", "Ann", false, true));
        put("MYFRINDS/u1/bQ7z", new Friends("bQ7z", "+15550100200", "2026-01-03", "Bob", true, true));
        put("MYFRINDS/u1/cW3m", new Friends("cW3m", "+15550100300", "2026-01-04", "Cy", false, false));
        app("aXk2", "Chess", 0);
        app("aXk2", "Bank", 1);
        app("aXk2", "Diary", 2);
        app("bQ7z", "Golf", 0);
        app("bQ7z", "Yoga", 2);
        // The read permission is granted up front, so screens read contacts without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    /** The user leaves the app and opens it again from the launcher. */
    public static void reopen(Device phone) {
        // Going back first leaves the app, then the launcher intent starts LoginActivity as a
        // fresh open.
        phone.back();
        phone.launch(new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), "com.garnovia.LoginActivity"));
    }

    public static void put(String path, Object value) {
        // The write's result is neither waited for nor checked.
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    /** MYAPPS/<uid>/<package>: an app of the user with its type (0 public, 1 private, 2 special), and its icon. */
    public static void app(String uid, String label, int type) {
        AppIcons icon = new AppIcons();
        // The package comes from the lowercased label, so Chess becomes com.example.chess.
        icon.setPackege("com.example." + label.toLowerCase());
        icon.setUrl(new File(DataFolder.get(), "icon.png").toURI().toString());
        // Realtime Database keys cannot contain dots, so the package is written with commas, for
        // example com,example,chess.
        put("APPICONS/com,example," + label.toLowerCase(), icon);
        PInfo app = new PInfo();
        app.setAppname(label);
        app.setPname("com.example." + label.toLowerCase());
        app.setVersionName("1.0");
        app.setType(type);
        app.setNewApp(false);
        put("MYAPPS/" + uid + "/com,example," + label.toLowerCase(), app);
    }

    /** The node at a path of database.json, or null. */
    public static JsonElement at(String path) throws IOException {
        // The file is parsed again on every call, so it reflects the latest writes saved to disk.
        JsonElement node = JsonParser.parseString(Files.readString(new File(DataFolder.get(), "database.json").toPath()));
        for (String part : path.split("/")) {
            // Each segment steps one object deeper; a missing key or a non-object on the way keeps
            // null to the end, so USER/u9/name gives null when u9 is absent.
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(part) : null;
        }
        return node;
    }
}
