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
        adapter.recyclerView = this;
        relayout();
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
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
            layoutManager.X0(new v(), new a0());
        }
    }

    /**
     * The list's adapter. The list asks it under the real names; a subclass implements either the
     * real or the obfuscated name of each step, and each name hands on to the other.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return n(parent, viewType);
        }

        public VH n(ViewGroup parent, int viewType) {
            return onCreateViewHolder(parent, viewType);
        }

        public void onBindViewHolder(VH holder, int position) {
            l(holder, position);
        }

        public void l(VH holder, int position) {
            onBindViewHolder(holder, position);
        }

        public int getItemCount() {
            return c();
        }

        public int c() {
            return getItemCount();
        }

        public int getItemViewType(int position) {
            return 0;
        }

        /** Rows are made anew from the adapter on each change, so item ids are not needed. */
        public void setHasStableIds(boolean hasStableIds) {
        }

        public final void notifyDataSetChanged() {
            changed();
        }

        public final void h() {
            changed();
        }

        public final void notifyItemChanged(int position) {
            changed();
        }

        public final void i(int position) {
            changed();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            changed();
        }

        public final void j(int positionStart, int itemCount) {
            changed();
        }

        private void changed() {
            if (recyclerView != null) {
                recyclerView.relayout();
            }
        }
    }

    /** Adapter under its obfuscated name. */
    public abstract static class g_2<VH extends ViewHolder> extends Adapter<VH> {
    }

    public abstract static class ViewHolder {
        public final View itemView;
        /** itemView under its obfuscated name. */
        public final View a_4;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            this.a_4 = itemView;
        }
    }

    /** Recycler (obfuscated name): every row is made anew, so nothing is recycled. */
    public static class v {
    }

    /** State (obfuscated name) of a layout pass; the layout manager reads the adapter itself. */
    public static class a0 {
    }

    public abstract static class ItemAnimator {
    }
}
