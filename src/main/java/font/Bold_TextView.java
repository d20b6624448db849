/*
 * TextView for layout inflation only, since its sole constructor takes attributes.
 */
package font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/** Text shown in bold. */
public class Bold_TextView extends TextView {
    public Bold_TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reusing the current typeface keeps its family and only adds bold.
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
