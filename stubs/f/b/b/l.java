// Stand-in for Gson's JsonElement under an obfuscated name; hands on to com.google.gson.JsonElement.
package f.b.b;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public final class l {
    private final JsonElement real;

    l(JsonElement real) {
        this.real = real;
    }

    /** getAsJsonArray() */
    public JsonArray c() {
        return real.getAsJsonArray();
    }
}
