// Stand-in for AndroidX MultiDexApplication: a plain framework Application.
package androidx.multidex;

import android.app.Application;

/**
 * Unlike the library, no MultiDex.install here.
 */
public class MultiDexApplication extends Application {
}
