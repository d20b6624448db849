/*
 * Shared helpers for the service tests. me clears the Room cache and prepares a data folder where
 * user "me" is signed in with the given installed apps. app builds a PInfo, read fetches one
 * database value by running the main looper, and expect polls a supplier until it matches. Tests
 * call me before writing to the database and before Device.start, and the path form of expect is
 * read under polling.
 */
package com.garnovia.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.garnovia.Seed;
import com.garnovia.database.AppRoomDatabase;
import com.garnovia.model.PInfo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Objects;
import java.util.function.Supplier;

/** The signed-in user "me" on a phone, and the database as the app reads it. */
public final class Jobs {
    private Jobs() {
    }

    /**
     * A data folder where "me" is signed in and set up (status 0), with these apps installed, on a
     * phone whose cache is still empty (the cache outlives a test, the database is one per JVM).
     */
    public static File me(String apps) throws IOException, InterruptedException {
        // clearAllTables runs on its own thread, joined before going on, because Room rejects that
        // call on the main thread and Robolectric runs tests on the main thread.
        Thread clear = new Thread(AppRoomDatabase.getInstance(RuntimeEnvironment.getApplication())::clearAllTables);
        clear.start();
        clear.join();
        File folder = Seed.folder();
        Seed.signedIn(folder, "me", "me@example.com", "+16502530001");
        Seed.user("me", "Mia", "+16502530001", 0);
        // apps is JSON text that the tests write out, such as "[]" for no apps.
        device.run.Device.writeFile(folder, "apps.json", apps);
        return folder;
    }

    /** The user allowed the app to read contacts in an earlier run. */
    public static void contactsAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    public static PInfo app(String pname, String name, int type) {
        PInfo app = new PInfo();
        app.pname = pname;
        app.appname = name;
        app.type = type;
        return app;
    }

    /** Waits a little for work on the app's own threads, then checks the value. */
    public static void expect(Object expected, Supplier<?> actual) throws InterruptedException {
        // Up to 200 tries 25 ms apart, about five seconds, stopping early on a match.
        for (int i = 0; i < 200 && !Objects.equals(expected, actual.get()); i++) {
            Thread.sleep(25);
        }
        // The supplier is called once more, so the assertion reports the value after waiting,
        // whatever it is.
        assertEquals(expected, actual.get());
    }

    public static void expect(Object expected, String path) throws InterruptedException {
        expect(expected, () -> read(path));
    }

    /** The plain value at path (Map, String, Boolean, Long), or null. */
    public static Object read(String path) {
        // A one-element array lets the anonymous listener hand back the value, since captured
        // locals must be effectively final.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // getValue gives plain Java types, and numbers come back as Long.
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // If the answer takes longer than the 100 ms idled, read returns null, which expect treats
        // as not yet arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the answer's round trip
        return value[0];
    }
}
