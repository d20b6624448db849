// Stand-in for AndroidX data binding's ViewDataBinding: the base of the generated binding classes.
// Finds the bound views by tag and id, and runs the subclass's bindings on the main looper.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    /** Writes the dirty values into the views; the generated subclass does the work. */
    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public View getRoot() {
        return root;
    }

    /** Stores this binding on its root view under the data-binding tag key. */
    protected void setRootTag(View view) {
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }

    /** Runs the pending bindings on the main looper's next turn. */
    protected void requestRebind() {
        // Posts on every call with no pending flag, whereas the library posts one rebind until it
        // runs, through Choreographer on newer API levels.
        new Handler(Looper.getMainLooper()).post(this::executePendingBindings);
    }

    /** Runs the pending bindings now, if there are any. */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Nothing in the app registers property-change callbacks, so there is no one to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /** Inflates a layout and gives the binding the app's mapper makes for it. */
    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) DataBindingUtil.bind(bindingComponent, view, layoutId);
    }

    /**
     * Walks the view tree: a view tagged "layout/<name>_N" or "binding_N" goes to slot N, any other
     * view whose id is in viewsWithIds to the slot mapped there. The first view found for a slot wins.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapViews(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int slot = -1;
        // Any view's layout/ tag counts here, and a layout/ tag with a non-digit suffix makes
        // parseInt throw, whereas the library takes that tag only on a root view and checks for
        // digits first.
        if (tag instanceof String && (((String) tag).startsWith("layout/") || ((String) tag).startsWith("binding_"))) {
            slot = Integer.parseInt(((String) tag).substring(((String) tag).lastIndexOf('_') + 1));
        } else if (viewsWithIds != null) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    /** Layouts included in a bound layout; no layout of the app includes another, so always null. */
    public static class IncludedLayouts {
    }
}
