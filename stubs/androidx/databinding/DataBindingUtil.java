// Stand-in for AndroidX data binding's DataBindingUtil: inflates a bound layout and asks the app's
// mapper (com.garnovia.DataBinderMapperImpl, loaded by name, and the mappers it names) for its binding.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static List<DataBinderMapper> mappers;

    /** The app never sets a default component. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /** Sets the activity's content to the layout and binds it. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Binds only the last root view, where the library binds every added root when the layout
        // gives several.
        return (T) bind(getDefaultComponent(), content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    /** The first binding a mapper makes for the root of the layout, or null. */
    static ViewDataBinding bind(Object bindingComponent, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder((DataBindingComponent) bindingComponent, root, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    private static synchronized List<DataBinderMapper> mappers() {
        if (mappers == null) {
            List<DataBinderMapper> all = new ArrayList<>();
            try {
                add(all, (DataBinderMapper) Class.forName("com.garnovia.DataBinderMapperImpl").getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            mappers = all;
        }
        return mappers;
    }

    /**
     * Repeats are added again; the library's merged mapper skips a mapper class it already holds.
     */
    private static void add(List<DataBinderMapper> all, DataBinderMapper mapper) {
        all.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(all, dependency);
        }
    }
}
