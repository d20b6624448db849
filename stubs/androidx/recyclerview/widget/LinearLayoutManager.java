// Stand-in for AndroidX RecyclerView's LinearLayoutManager: lays out all of the adapter's rows in a
// row or column, in reverse when asked; its position queries answer from the shown rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class LinearLayoutManager {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private final int orientation;
    private boolean reverseLayout;
    private boolean stackFromEnd;
    RecyclerView recyclerView;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    /** The app gives no styled attributes, so this is the vertical default. */
    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context);
    }

    /** The last item comes first. */
    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
        relayout();
    }

    /** The rows gather at the end of the list when they do not fill it. */
    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
        relayout();
    }

    /** The rows shown. */
    public int getChildCount() {
        return recyclerView == null ? 0 : recyclerView.getChildCount();
    }

    /** The adapter's item count. */
    public int getItemCount() {
        return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
    }

    /** Every row is shown, so the first one, or -1 with none. */
    public int findFirstVisibleItemPosition() {
        return getChildCount() > 0 ? 0 : -1;
    }

    /** Nothing is animated. */
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    /** Creates and binds a row for every item of the adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        RecyclerView list = recyclerView;
        RecyclerView.Adapter adapter = list.adapter;
        list.removeAllViews();
        list.holders.clear();
        list.setOrientation(orientation);
        // Rows gather at the end only with stackFromEnd, whereas the library's reverse layout also
        // fills from the end, so a short reversed vertical list sits at the bottom there but at
        // the top here.
        list.setGravity(stackFromEnd ? Gravity.BOTTOM | Gravity.END : Gravity.TOP | Gravity.START);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            list.holders.add(holder);
            list.addView(holder.itemView, reverseLayout ? 0 : i);
        }
    }

    private void relayout() {
        if (recyclerView != null) {
            recyclerView.relayout();
        }
    }
}
