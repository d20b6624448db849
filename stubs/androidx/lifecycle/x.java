// Stand-in for AndroidX ViewModelProviders under its obfuscated name (ViewModelProviders extends it):
// one view-model store per fragment.
package androidx.lifecycle;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class x {
    private static final Map<Fragment, Map<Class<?>, Object>> stores = new WeakHashMap<>();

    /** of(fragment) */
    public static ViewModelProvider c(Fragment fragment) {
        return new ViewModelProvider(fragment.getActivity().getApplication(),
                stores.computeIfAbsent(fragment, f -> new HashMap<>()));
    }
}
