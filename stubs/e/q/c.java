// Stand-in for AndroidX ListAdapter (obfuscated e.q.c): a list adapter made with its items' diff
// callback. The app's subclasses keep their own lists and report each change, so the callback is not used.
package e.q;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

public abstract class c<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.g_2<VH> {
    protected c(DiffUtil.ItemCallback<T> diffCallback) {
    }
}
