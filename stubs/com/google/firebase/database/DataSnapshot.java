// Stand-in for Firebase Realtime Database's DataSnapshot: an unchanging copy of a node, read as plain values or, through Gson, as the app's classes.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    final DatabaseReference ref;
    final JsonElement value;

    DataSnapshot(DatabaseReference ref, JsonElement value) {
        this.ref = ref;
        this.value = value;
    }

    public DataSnapshot child(String path) {
        JsonElement n = value;
        for (String part : path.split("/")) {
            n = n instanceof JsonObject ? ((JsonObject) n).get(part) : null;
        }
        return new DataSnapshot(ref.child(path), n);
    }

    public boolean exists() {
        return value != null;
    }

    /** In key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JsonObject) {
            List<String> keys = new ArrayList<>(((JsonObject) value).keySet());
            keys.sort(Query.KEY_ORDER);
            for (String k : keys) {
                children.add(new DataSnapshot(ref.child(k), ((JsonObject) value).get(k)));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof JsonObject ? ((JsonObject) value).size() : 0;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /** String, Boolean, Long or Double, Map, or List for keys 0..n-1; null when absent. */
    public Object getValue() {
        return plain(value);
    }

    /** Through Gson; DatabaseException when the node does not fit the class. */
    public <T> T getValue(Class<T> type) {
        try {
            // Gson fills the class from its fields by name, private ones included, whereas
            // Firebase's own mapper goes through public fields, getters and setters and heeds
            // @PropertyName and @Exclude, which Gson ignores.
            return FirebaseDatabase.GSON.fromJson(value, type);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert value at " + ref.path + " to " + type.getName(), e);
        }
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + value + " }";
    }

    private static Object plain(JsonElement e) {
        if (e == null) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                map.put(c.getKey(), plain(c.getValue()));
            }
            // A node becomes a List only when its keys are exactly 0 to n-1, while Firebase also
            // makes one, with nulls in the gaps, when more than half the indices up to the largest
            // key are present.
            List<Object> list = new ArrayList<>();
            while (map.containsKey(String.valueOf(list.size()))) {
                list.add(map.get(String.valueOf(list.size())));
            }
            return list.size() == map.size() ? list : map;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (!p.isNumber()) {
            return p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
        }
        double d = p.getAsDouble();
        return d == Math.rint(d) && Math.abs(d) < 9e15 ? (Object) p.getAsNumber().longValue() : (Object) d;
    }
}
