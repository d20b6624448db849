// Stand-in for AndroidX RecyclerView: a LinearLayout that shows every row of its adapter; its layout
// manager creates and binds all rows again on each change the adapter reports.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    Adapter<?> adapter;
    LinearLayoutManager layoutManager;
    /** The shown rows' holders, by adapter position. */
    final List<ViewHolder> holders = new ArrayList<>();
    /**
     * Nothing here animates; the real RecyclerView's default animator is a DefaultItemAnimator,
     * which animates adds, removes, moves and changes.
     */
    private final ItemAnimator itemAnimator = new SimpleItemAnimator();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        relayout();
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        // A null adapter throws NullPointerException here, while the real RecyclerView accepts
        // null to clear its adapter.
        adapter.recyclerView = this;
        relayout();
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        // A negative position throws IndexOutOfBoundsException here; the real RecyclerView returns
        // null for any position that has no laid-out row.
        return position < holders.size() ? holders.get(position) : null;
    }

    /** Every row stays shown, so there is nothing to cache. */
    public void setItemViewCacheSize(int size) {
    }

    /** The rows are laid out anew on each change anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    void relayout() {
        if (adapter != null && layoutManager != null) {
            layoutManager.onLayoutChildren(new RecyclerView.Recycler(), new RecyclerView.State());
        }
    }

    /** The list's adapter: the list creates and binds its rows through it. */
    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Rows are made anew from the adapter on each change, so item ids are not needed. */
        public void setHasStableIds(boolean hasStableIds) {
        }

        public final void notifyDataSetChanged() {
            changed();
        }

        public final void notifyItemChanged(int position) {
            changed();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            changed();
        }

        private void changed() {
            if (recyclerView != null) {
                recyclerView.relayout();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Recycler: every row is made anew, so nothing is recycled. */
    public static class Recycler {
    }

    /** State of a layout pass; the layout manager reads the adapter itself. */
    public static class State {
    }

    public abstract static class ItemAnimator {
    }
}
