// Stand-in for AndroidX FragmentManager under its obfuscated name; the work is in FragmentManager.
package androidx.fragment.app;

import android.app.Activity;

public class n extends FragmentManager {
    n(Activity activity) {
        super(activity);
    }
}
