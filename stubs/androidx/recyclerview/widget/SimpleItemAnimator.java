// Stand-in for AndroidX RecyclerView's SimpleItemAnimator: the list's item animator. Rows are
// not animated here.
package androidx.recyclerview.widget;

public class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    /**
     * The flag is ignored; the real class stores it and uses it to choose change animations.
     */
    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
    }
}
