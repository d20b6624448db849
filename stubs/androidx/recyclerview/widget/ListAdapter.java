// Stand-in for AndroidX ListAdapter: a list adapter made with its items' diff callback. The app's
// subclasses keep their own lists and report each change, so the callback is not used.
package androidx.recyclerview.widget;

public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected ListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
    }
}
