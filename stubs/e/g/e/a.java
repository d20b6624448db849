// Stand-in for AndroidX ContextCompat under the obfuscated name the app calls; thin over the framework.
package e.g.e;

import android.content.Context;
import android.os.Process;

public class a {
    /** checkSelfPermission(context, permission) */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
