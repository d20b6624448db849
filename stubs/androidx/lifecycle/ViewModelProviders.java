// Stand-in for AndroidX ViewModelProviders: one view-model store per fragment.
package androidx.lifecycle;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewModelProviders {
    /**
     * Unlike the library, not cleared on fragment destroy.
     */
    private static final Map<Fragment, Map<Class<?>, Object>> stores = new WeakHashMap<>();

    public static ViewModelProvider of(Fragment fragment) {
        return new ViewModelProvider(fragment.getActivity().getApplication(),
                stores.computeIfAbsent(fragment, f -> new HashMap<>()));
    }
}
