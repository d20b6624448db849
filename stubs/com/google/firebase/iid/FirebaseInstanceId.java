// Stand-in for FirebaseInstanceId: one random token per install, kept in DataFolder/instance_id.txt.
package com.google.firebase.iid;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import device.DataFolder;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Made once at random, then read back. */
    public synchronized String getToken() {
        // Never null here, where FirebaseInstanceId's getToken gives null until a token has been
        // fetched.
        File file = new File(DataFolder.get(), "instance_id.txt");
        try {
            if (!file.exists()) {
                String token = UUID.randomUUID().toString().replace("-", "") + ":" + UUID.randomUUID();
                Files.write(file.toPath(), token.getBytes(StandardCharsets.UTF_8));
            }
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
