/*
 * Each test calls folder() first, then writes accounts and USER records into it through signedIn
 * and user.
 */
package com.garnovia;

import com.garnovia.model.User;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import device.DataFolder;
import device.run.Device;

/**
 * Test data: a fresh data folder for the device, with accounts and database records already in
 * place, as earlier runs of the app would have left them.
 */
public final class Seed {
    private Seed() {
    }

    public static File folder() throws IOException {
        // A new temp folder per call keeps tests from sharing stored data.
        File folder = Files.createTempDirectory("garnovia").toFile();
        DataFolder.set(folder);
        return folder;
    }

    /** An account with a verified email and phone, signed in on this device. */
    public static void signedIn(File folder, String uid, String email, String phone) throws IOException {
        // Every seeded account gets the password secret1, which the settings tests type to confirm
        // deletion.
        Device.writeFile(folder, "accounts.json", "{\"currentUid\":\"" + uid + "\",\"accounts\":[{\"uid\":\"" + uid
                + "\",\"email\":\"" + email + "\",\"password\":\"secret1\",\"phoneNumber\":\"" + phone + "\",\"emailVerified\":true}]}");
    }

    /** USER/<uid> as sign-up and the later steps leave it. */
    public static User user(String uid, String name, String phone, int accountStatus) {
        User user = new User(name, phone, "", "2026-01-01", "free", accountStatus, uid + "@example.com",
                uid, com.garnovia.utility.AppUtils.deviceName(), false, "2026-01-01", 0, false, 0);
        FirebaseDatabase.getInstance().getReference("USER").child(uid).setValue(user);
        return user;
    }
}
