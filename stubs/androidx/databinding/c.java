// Stand-in for AndroidX data binding's DataBinderMapper (obfuscated androidx.databinding.c): makes the
// binding for an inflated layout and names the other mappers to ask.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class c {
    /** The mappers to ask after this one. */
    public List<c> a() {
        return Collections.emptyList();
    }

    /** The binding for a layout's root view, or null when the layout is not this mapper's. */
    public abstract ViewDataBinding b(d_2 bindingComponent, View view, int layoutId);

    /** The binding for a layout with several root views, or null. */
    public abstract ViewDataBinding c(d_2 bindingComponent, View[] views, int layoutId);
}
