// Stand-in for Gson's GsonBuilder under the obfuscated name the app calls.
package f.b.b;

import com.google.gson.GsonBuilder;

public final class g_2 {
    private final GsonBuilder builder = new GsonBuilder();

    /** create() */
    public f_2 b() {
        return new f_2(builder.create());
    }
}
