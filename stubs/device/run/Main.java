// Part of the device stand-in (the host's side, not the app's): the start. Boots the phone
// (Device) on a data folder inside Robolectric's sandbox, then reads commands, one a line, from a
// script file or standard input and prints the screen after each. See README.md, "Start".
// Settings: system properties garnovia.data (the data folder, default ./device-data) and
// garnovia.script (a script file; standard input when unset).
package device.run;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import device.Outbox;

@RunWith(RobolectricTestRunner.class)
public class Main {
    /** Runs the session as a Robolectric test, so the app gets the tests' sandbox and setup. */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Main.class);
        for (Failure failure : result.getFailures()) {
            if (failure.getException() instanceof AssertionError) {
                System.out.println(failure.getMessage());
            } else {
                failure.getException().printStackTrace();
            }
        }
        System.out.flush();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        File folder = new File(System.getProperty("garnovia.data", "device-data")).getAbsoluteFile();
        String script = System.getProperty("garnovia.script", "");
        System.out.println("data folder: " + folder);
        Device phone = Device.start(folder);
        System.out.print(phone.screen());
        int sent = printSent(phone, 0);
        int errors = 0;
        try (BufferedReader in = new BufferedReader(script.isEmpty() ? new InputStreamReader(System.in) : new FileReader(script))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("\n> " + line);
                try {
                    run(phone, words(line.replace("$sms", smsCode())));
                } catch (RuntimeException e) {
                    errors++;
                    System.out.println("error: " + e);
                }
                System.out.print(phone.screen());
                sent = printSent(phone, sent);
                System.out.flush();
            }
        }
        if (errors > 0) {
            throw new AssertionError(errors + " command(s) failed");
        }
    }

    private static void run(Device phone, List<String> w) throws Exception {
        String verb = w.get(0);
        int n = w.size() - 1;
        switch (n == 0 ? verb : n == 1 ? verb + " 1" : verb + " 2") {
            case "tap 1":
            case "nav 1":
                phone.tap(w.get(1));
                break;
            case "type 2":
                phone.type(w.get(1), String.join(" ", w.subList(2, w.size())));
                break;
            case "back":
                phone.back();
                break;
            case "grant 1":
                phone.grant(w.get(1).contains(".") ? w.get(1) : "android.permission." + w.get(1));
                phone.idle();
                break;
            case "online":
            case "offline":
                phone.setOnline(verb.equals("online"));
                phone.idle();
                break;
            case "install 2":
                phone.install(w.get(1), String.join(" ", w.subList(2, w.size())));
                break;
            case "remove 1":
                phone.remove(w.get(1));
                break;
            case "open 1":
                phone.openLink(w.get(1));
                break;
            case "outbox":
                for (Outbox.Message m : phone.outbox()) {
                    System.out.println(m.kind + " to " + m.to + ": " + m.text);
                }
                break;
            case "push":
                System.out.println("pushes delivered: " + phone.deliverPushes());
                break;
            case "wait":
                long until = android.os.SystemClock.uptimeMillis() + 2000;
                while (android.os.SystemClock.uptimeMillis() < until) {
                    phone.idle();
                }
                break;
            case "pick 1":
                phone.pick(android.net.Uri.fromFile(new File(w.get(1)).getAbsoluteFile()));
                break;
            case "scroll 1":
                phone.scroll(w.get(1));
                break;
            case "shot 1":
                phone.screenshot(new File(w.get(1)));
                System.out.println("saved " + new File(w.get(1)).getAbsolutePath());
                break;
            default:
                throw new IllegalArgumentException("unknown command or wrong arguments (see README, Start)");
        }
    }

    /**
     * Prints each intent the app sent to another app (share sheet, store, picker) since the first
     * {@code from}: its action, and its text, subject or data; returns how many there are now.
     */
    private static int printSent(Device phone, int from) {
        List<Intent> sent = phone.otherApps();
        for (Intent intent : sent.subList(from, sent.size())) {
            StringBuilder out = new StringBuilder("sent to another app: ").append(intent.getAction());
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT); // a chooser's own intent
            if (inner != null) {
                out.append(" of ").append(inner.getAction());
                intent = inner;
            }
            if (intent.getData() != null) {
                out.append(" data: ").append(intent.getData());
            }
            if (intent.getType() != null) {
                out.append(" type: ").append(intent.getType());
            }
            if (intent.getStringExtra(Intent.EXTRA_SUBJECT) != null) {
                out.append(" subject: ").append(intent.getStringExtra(Intent.EXTRA_SUBJECT).replace('\n', ' '));
            }
            if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
                out.append(" text: ").append(intent.getStringExtra(Intent.EXTRA_TEXT).replace('\n', ' '));
            }
            System.out.println(out);
        }
        return sent.size();
    }

    /** Splits a line into words; "double quotes" keep a phrase with spaces as one word. */
    private static List<String> words(String line) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < line.length(); ) {
            if (line.charAt(i) == ' ') {
                i++;
            } else if (line.charAt(i) == '"') {
                int end = line.indexOf('"', i + 1);
                end = end < 0 ? line.length() : end;
                out.add(line.substring(i + 1, end));
                i = end + 1;
            } else {
                int end = line.indexOf(' ', i);
                end = end < 0 ? line.length() : end;
                out.add(line.substring(i, end));
                i = end;
            }
        }
        return out;
    }

    /** The code in the last SMS the phone received, as the user reads it off the screen. */
    private static String smsCode() {
        String code = "";
        for (Outbox.Message m : Outbox.read()) {
            if (Outbox.SMS.equals(m.kind)) {
                code = m.text.replaceAll("\\D.*", "");
            }
        }
        return code;
    }
}
