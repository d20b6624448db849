// Stand-in for Retrofit's GsonConverterFactory; carries the
// Gson that writes request bodies and reads responses.
package retrofit2.converter.gson;

import com.google.gson.Gson;

public final class GsonConverterFactory {
    /**
     * Exposes its Gson as a public field, while Retrofit's factory keeps it private and hands out
     * converters.
     */
    public final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new Gson());
    }
}
