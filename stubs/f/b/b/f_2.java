// Stand-in for Gson's Gson under the obfuscated name the app calls; hands on to com.google.gson.Gson.
package f.b.b;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class f_2 {
    private final Gson gson;

    public f_2() {
        this(g_2.withoutFrameworkFields(new com.google.gson.GsonBuilder()).create());
    }

    f_2(Gson gson) {
        this.gson = gson;
    }

    /** fromJson(String, Class) */
    public <T> T i(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /** fromJson(String, Type) */
    public <T> T j(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /** toJsonTree(Object) */
    public l x(Object value) {
        return new l(gson.toJsonTree(value));
    }

    /** toJson(Object) */
    public String r(Object value) {
        return gson.toJson(value);
    }
}
