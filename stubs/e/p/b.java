// Stand-in for AndroidX MultiDexApplication (obfuscated name): a plain framework Application.
package e.p;

import android.app.Application;

public class b extends Application {
}
