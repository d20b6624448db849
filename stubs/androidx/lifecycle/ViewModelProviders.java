// Stand-in for AndroidX ViewModelProviders; the work is in x, its obfuscated name.
package androidx.lifecycle;

import androidx.fragment.app.Fragment;

public class ViewModelProviders extends x {
    public static ViewModelProvider of(Fragment fragment) {
        return c(fragment);
    }
}
