// Stand-in for Firebase Realtime Database's Query: children ordered by key, with startAt/equalTo/limit
// filters and value listeners, answered from FirebaseDatabase's tree.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Query {
    /** Firebase's key order: integer-like keys first, by value, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (x, y) -> {
        Long a = asInt(x), b = asInt(y);
        if (a != null && b != null && !a.equals(b)) {
            return a.compareTo(b);
        }
        return a == null && b != null ? 1 : a != null && b == null ? -1 : x.compareTo(y);
    };

    final FirebaseDatabase db;
    final String path;
    private final String start, end;
    private final int first, last;

    Query(FirebaseDatabase db, String path) {
        this(db, path, null, null, 0, 0);
    }

    private Query(FirebaseDatabase db, String path, String start, String end, int first, int last) {
        this.db = db;
        this.path = path;
        this.start = start;
        this.end = end;
        this.first = first;
        this.last = last;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.listen(this, listener, false);
    }

    /** Answers the listener it was given. */
    public <T extends ValueEventListener> T addValueEventListener(T listener) {
        db.listen(this, listener, true);
        return listener;
    }

    /** A continuing listener added at this path, through any of its queries, hears no more. */
    public void removeEventListener(ValueEventListener listener) {
        db.unlisten(path, listener);
    }

    public Query equalTo(String key) {
        return new Query(db, path, key, key, first, last);
    }

    /**
     * A later limit replaces an earlier one, where Firebase throws when a limit is set twice or is
     * not positive.
     */
    public Query limitToFirst(int n) {
        return new Query(db, path, start, end, n, 0);
    }

    public Query limitToLast(int n) {
        return new Query(db, path, start, end, 0, n);
    }

    /** Children always come in key order here. */
    public Query orderByKey() {
        return new Query(db, path, start, end, first, last);
    }

    /**
     * Filters on the key whether or not orderByKey was called, where Firebase, with no order
     * chosen, filters on priority.
     */
    public Query startAt(String key) {
        return new Query(db, path, key, end, first, last);
    }

    /** What this query sees now, as a copy; the database's lock is held. */
    JsonElement view() {
        JsonElement n = db.node(path);
        if (!(n instanceof JsonObject)) {
            return n == null ? null : n.deepCopy();
        }
        List<String> keys = new ArrayList<>();
        for (String k : ((JsonObject) n).keySet()) {
            if ((start == null || KEY_ORDER.compare(k, start) >= 0) && (end == null || KEY_ORDER.compare(k, end) <= 0)) {
                keys.add(k);
            }
        }
        keys.sort(KEY_ORDER);
        if (first > 0 && keys.size() > first) {
            keys = keys.subList(0, first);
        } else if (last > 0 && keys.size() > last) {
            keys = keys.subList(keys.size() - last, keys.size());
        }
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, ((JsonObject) n).get(k).deepCopy());
        }
        return o.size() == 0 ? null : o;
    }

    private static Long asInt(String key) {
        if (!key.matches("-?\\d{1,10}")) {
            return null;
        }
        long v = Long.parseLong(key);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? v : null;
    }
}
