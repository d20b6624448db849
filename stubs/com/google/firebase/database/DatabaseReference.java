// Stand-in for Firebase Realtime Database's DatabaseReference: a path in FirebaseDatabase's tree to read, write, remove and push under.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandom = new int[12];

    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path);
    }

    /** The path may hold several segments. */
    public DatabaseReference child(String child) {
        // No key is checked, where Firebase throws for a path holding '.', '#', '$', '[' or ']'.
        String p = (path + "/" + child).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new DatabaseReference(db, p);
    }

    /** Null or an empty object removes the node. */
    public Task<Void> setValue(Object value) {
        db.write(Collections.singletonMap(path, value));
        return done();
    }

    /** The last path segment, null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** A child with a new unique key; later keys sort after earlier ones. */
    public DatabaseReference push() {
        return child(pushId());
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** Each key is a path under this node; all are written at once. */
    public Task<Void> updateChildren(Map<String, Object> children) {
        // Firebase rejects an update in which one path lies under another; here both are kept, and
        // the sorted map writes the shorter path first, so the deeper one lands on top of it.
        Map<String, Object> values = new TreeMap<>();
        for (Map.Entry<String, Object> c : children.entrySet()) {
            values.put(child(c.getKey()).path, c.getValue());
        }
        db.write(values);
        return done();
    }

    /** The task a finished write reports through. */
    private static Task<Void> done() {
        // The task is already complete when it is returned, since the file write has finished;
        // Firebase's completes only once the server confirms.
        return Task.forResult(null);
    }

    /** 8 characters of milliseconds, then 12 random ones (counted up within one millisecond). */
    private static synchronized String pushId() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            int i = 11;
            while (lastRandom[i] == 63) {
                lastRandom[i--] = 0;
            }
            lastRandom[i]++;
        } else {
            for (int i = 0; i < 12; i++) {
                lastRandom[i] = RANDOM.nextInt(64);
            }
        }
        lastPushTime = now;
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--, now /= 64) {
            id[i] = PUSH_CHARS.charAt((int) (now % 64));
        }
        for (int i = 0; i < 12; i++) {
            id[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        }
        return new String(id);
    }
}
