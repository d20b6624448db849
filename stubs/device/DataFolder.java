// Part of the device stand-in (the host's side, not the app's): the folder that holds the device's
// contacts and installed apps and the Firebase stand-ins' database, accounts and stored files.
// Setting: system property garnovia.data; tests and the device start may point it elsewhere.
package device;

import java.io.File;

public final class DataFolder {
    private static volatile File folder;

    private DataFolder() {
    }

    /** The current data folder, created when missing. */
    public static File get() {
        File f = folder;
        if (f == null) {
            String path = System.getProperty("garnovia.data");
            f = path != null ? new File(path) : new File(System.getProperty("java.io.tmpdir"), "garnovia-data");
            folder = f;
        }
        f.mkdirs();
        return f;
    }

    /** Points the device at another data folder; stand-ins reload their state from it. */
    public static void set(File newFolder) {
        folder = newFolder;
    }
}
