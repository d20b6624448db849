// Stand-in for AndroidX NestedScrollView: the framework ScrollView that reports each scroll to its
// scroll-change listener.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * AndroidX NestedScrollView extends FrameLayout, not the framework ScrollView.
 */
public class NestedScrollView extends ScrollView {
    private OnScrollChangeListener scrollListener;

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) scrollListener.onScrollChange(this, l, t, oldl, oldt);
    }

    public interface OnScrollChangeListener {
        void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
