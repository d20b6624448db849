// Stand-in for AppCompat's Toolbar: the framework Toolbar, whose navigation icon is a real tappable button.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * AppCompat's Toolbar extends ViewGroup directly.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
