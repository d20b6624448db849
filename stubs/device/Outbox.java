// Part of the device stand-in: mails and SMS the Firebase stand-ins would have delivered, kept in
// DataFolder/outbox.json as [{"kind":"sms","to":"+15550100","text":"...","time":1700000000000}].
package device;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class Outbox {
    public static final String VERIFY_EMAIL = "verifyEmail", RESET_PASSWORD = "resetPassword", SMS = "sms";

    public static class Message {
        public String kind, to, text;
        public long time;
    }

    private Outbox() {
    }

    /** Appends a message for the device runner to show. */
    public static synchronized void record(String kind, String to, String text) {
        Message m = new Message();
        m.kind = kind;
        m.to = to;
        m.text = text;
        m.time = System.currentTimeMillis();
        List<Message> all = read();
        all.add(m);
        try {
            Files.write(file().toPath(), new Gson().toJson(all).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Every message recorded so far, oldest first. */
    public static synchronized List<Message> read() {
        File f = file();
        if (!f.exists()) return new ArrayList<>();
        try {
            String json = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            return new Gson().fromJson(json, new TypeToken<List<Message>>() {}.getType());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static File file() {
        return new File(DataFolder.get(), "outbox.json");
    }
}
