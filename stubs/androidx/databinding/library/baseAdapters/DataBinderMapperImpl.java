// Stand-in for AndroidX data binding's base-adapters library mapper: the library has no layouts
// of its own, so it makes no bindings.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.c;
import androidx.databinding.d_2;

public class DataBinderMapperImpl extends c {
    @Override
    public ViewDataBinding b(d_2 bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding c(d_2 bindingComponent, View[] views, int layoutId) {
        return null;
    }
}
