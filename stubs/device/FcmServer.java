// Part of the device stand-in (the host's side, not the app's): a stand-in FCM endpoint on
// 127.0.0.1. It takes POST /fcm/send, keeps messages sent to this device's token as pending (for
// the device runner to hand to the app's messaging service) and logs all others.
// Setting: start() points system property garnovia.fcm.url (read by stubs/l/s) at it.
package device;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public final class FcmServer {
    private static HttpServer server;
    private static Supplier<String> deviceToken;
    private static final List<Map<String, String>> pending = new ArrayList<>();
    private static final List<String> others = new ArrayList<>();

    private FcmServer() {
    }

    /** Serves on an ephemeral port and points garnovia.fcm.url at it. */
    public static synchronized void start(Supplier<String> token) throws IOException {
        if (server != null) {
            server.stop(0);
        }
        deviceToken = token;
        pending.clear();
        others.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/fcm/send", FcmServer::send);
        server.start();
        System.setProperty("garnovia.fcm.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Stops serving; the setting keeps naming this address, so later posts fail and go nowhere. */
    public static synchronized void stop() {
        server.stop(0);
    }

    /** Returns and clears the data maps of the messages sent to this device's token. */
    public static synchronized List<Map<String, String>> takePending() {
        List<Map<String, String>> taken = new ArrayList<>(pending);
        pending.clear();
        return taken;
    }

    /** The JSON bodies of the messages sent to other tokens. */
    public static synchronized List<String> others() {
        return new ArrayList<>(others);
    }

    private static void send(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject message = JsonParser.parseString(body).getAsJsonObject();
        if (message.has("to") && message.get("to").getAsString().equals(deviceToken.get())) {
            // FCM delivers every data value as a string
            Map<String, String> data = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : message.getAsJsonObject("data").entrySet()) {
                data.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
            synchronized (FcmServer.class) {
                pending.add(data);
            }
        } else {
            System.out.println("FcmServer: " + body);
            synchronized (FcmServer.class) {
                others.add(body);
            }
        }
        byte[] answer = ("{\"success\":1,\"failure\":0,\"results\":[{\"message_id\":\"" + System.nanoTime() + "\"}]}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
