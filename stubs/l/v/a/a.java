// Stand-in for Retrofit's GsonConverterFactory under the obfuscated name the app uses; carries the
// Gson that writes request bodies and reads responses.
package l.v.a;

import com.google.gson.Gson;

public final class a {
    public final Gson gson;

    private a(Gson gson) {
        this.gson = gson;
    }

    /** create() */
    public static a f() {
        return new a(new Gson());
    }
}
