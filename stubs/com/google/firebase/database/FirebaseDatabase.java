// Stand-in for Firebase Realtime Database's FirebaseDatabase: a small local server, one JSON tree kept in <DataFolder>/database.json, with value listeners.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * There is no server, offline cache or connection state: each write is in the file before its call
 * returns.
 */
public class FirebaseDatabase {
    /** Gson for the app's classes; fields of framework types (icons, photos, uris) are not data. */
    static final Gson GSON = withoutFrameworkFields(new GsonBuilder()).create();
    private static FirebaseDatabase instance;

    final File file;
    private JsonObject root;
    private final List<Listen> listens = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private static final long LATENCY_MS = 20;

    /** A continuing value listener and the view it was last given. */
    private static final class Listen {
        final Query query;
        final ValueEventListener listener;
        JsonElement last;

        Listen(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    FirebaseDatabase(File file) {
        this.file = file;
    }

    /** One database per data folder; a changed folder gives a fresh one. */
    public static synchronized FirebaseDatabase getInstance() {
        File f = new File(device.DataFolder.get(), "database.json");
        if (instance == null || !instance.file.equals(f)) {
            instance = new FirebaseDatabase(f);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** The node at path (a live part of the tree, null when absent); callers hold the lock. */
    JsonElement node(String path) {
        if (root == null) {
            try {
                root = file.exists()
                        ? JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject()
                        : new JsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        JsonElement n = root;
        for (String part : path.isEmpty() ? new String[0] : path.split("/")) {
            n = n instanceof JsonObject ? ((JsonObject) n).get(part) : null;
        }
        return n;
    }

    /** Writes each (absolute path, value) at once, saves the file, then tells the listeners concerned. */
    synchronized void write(Map<String, Object> values) {
        node("");
        for (Map.Entry<String, Object> v : values.entrySet()) {
            // Values go through Gson, not Firebase's mapper, so a class is stored by all its
            // non-transient fields, and its getters, @Exclude and @PropertyName play no part.
            put(v.getKey(), clean(GSON.toJsonTree(v.getValue())));
        }
        try {
            Files.write(file.toPath(), GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Listen l : listens) {
            for (String path : values.keySet()) {
                if (related(path, l.query.path)) {
                    JsonElement view = l.query.view();
                    if (!Objects.equals(view, l.last)) {
                        l.last = view;
                        deliver(l.query, l.listener, view);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Registers a listener: a single one is told once, what the tree holds when its answer comes;
     * a continuing one at once and after each change it sees.
     */
    synchronized void listen(Query query, ValueEventListener listener, boolean continuing) {
        if (continuing) {
            Listen l = new Listen(query, listener);
            l.last = query.view();
            listens.add(l);
            deliver(query, listener, l.last);
        } else {
            main.postDelayed(() -> listener.onDataChange(snapshot(query)), LATENCY_MS);
        }
    }

    synchronized void unlisten(String path, ValueEventListener listener) {
        listens.removeIf(l -> l.listener == listener && l.query.path.equals(path));
    }

    private synchronized DataSnapshot snapshot(Query query) {
        return new DataSnapshot(new DatabaseReference(this, query.path), query.view());
    }

    /** Answers come back on the main thread a server's round trip later, after the work at hand. */
    private void deliver(Query query, ValueEventListener listener, JsonElement view) {
        DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(this, query.path), view);
        main.postDelayed(() -> listener.onDataChange(snapshot), LATENCY_MS);
    }

    private void put(String path, JsonElement value) {
        if (path.isEmpty()) {
            root = value instanceof JsonObject ? (JsonObject) value : new JsonObject();
            return;
        }
        String[] parts = path.split("/");
        JsonObject[] chain = new JsonObject[parts.length];
        JsonObject n = root;
        for (int i = 0; i < parts.length - 1; i++) {
            chain[i] = n;
            JsonElement next = n.get(parts[i]);
            if (!(next instanceof JsonObject)) {
                if (value == null) {
                    return;
                }
                next = new JsonObject();
                n.add(parts[i], next);
            }
            n = (JsonObject) next;
        }
        chain[parts.length - 1] = n;
        if (value == null) {
            n.remove(parts[parts.length - 1]);
        } else {
            n.add(parts[parts.length - 1], value);
        }
        for (int i = parts.length - 1; i > 0 && chain[i].size() == 0; i--) {
            chain[i - 1].remove(parts[i - 1]);
        }
    }

    /** Gson's tree as Firebase keeps it: no nulls, no empty objects, lists as objects keyed 0, 1, ... */
    private static JsonElement clean(JsonElement e) {
        if (e.isJsonNull()) {
            return null;
        }
        if (e.isJsonArray()) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                o.add(String.valueOf(i), e.getAsJsonArray().get(i));
            }
            e = o;
        }
        if (!e.isJsonObject()) {
            return e;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
            JsonElement v = clean(c.getValue());
            if (v != null) {
                o.add(c.getKey(), v);
            }
        }
        return o.size() == 0 ? null : o;
    }

    /** True when one path is the other or lies under it. */
    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    /**
     * Leaves out fields of framework types (an app's icon Drawable): they are null in what the app
     * converts, but the host JVM refuses Gson's reflection into the JDK classes they hold.
     */
    private static GsonBuilder withoutFrameworkFields(GsonBuilder builder) {
        return builder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getDeclaredClass().getName().startsWith("android.");
            }

            @Override
            public boolean shouldSkipClass(Class<?> c) {
                return false;
            }
        });
    }
}
