// Stand-in for Retrofit's Call: one JSON POST, run by
// enqueue on a background thread, answered through the callback on the main Looper.
package retrofit2;

import android.os.Handler;
import android.os.Looper;
import retrofit2.Retrofit;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class Call<T> {
    private final Retrofit retrofit;
    private final String path;
    private final String[] headers;
    private final Object body;
    private final Type responseType;

    Call(Retrofit retrofit, String path, String[] headers, Object body, Type responseType) {
        this.retrofit = retrofit;
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.responseType = responseType;
    }

    private static final java.util.concurrent.atomic.AtomicInteger running = new java.util.concurrent.atomic.AtomicInteger();

    /** Whether a call is still on its way (the device waits for it before it is idle). */
    public static boolean busy() {
        return running.get() > 0;
    }

    /**
     * Enqueuing the same call twice is not refused here; each enqueue starts another request,
     * whereas Retrofit throws IllegalStateException.
     */
    public void enqueue(Callback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        running.incrementAndGet();
        new Thread(() -> {
            try {
                Response<T> response = execute();
                main.post(() -> callback.onResponse(this, response));
            } catch (Exception e) {
                main.post(() -> callback.onFailure(this, e));
            } finally {
                running.decrementAndGet();
            }
        }).start();
    }

    private Response<T> execute() throws Exception {
        String url = retrofit.baseUrl() + path;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        for (String h : headers) {
            int colon = h.indexOf(':');
            c.setRequestProperty(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
        }
        // Content-Type is only what @Headers gives; Retrofit's Gson converter labels the body
        // application/json; charset=UTF-8 on its own.
        try (OutputStream out = c.getOutputStream()) {
            out.write(retrofit.converter.gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        int code = c.getResponseCode();
        T parsed = null;
        if (code / 100 == 2) {
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                parsed = retrofit.converter.gson.fromJson(bytes.toString(StandardCharsets.UTF_8), responseType);
            }
        }
        c.disconnect();
        return new Response<>(code, c.getResponseMessage(), url, parsed);
    }
}
