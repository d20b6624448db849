/*
 * TextView subclass that adds no behaviour beyond the inflation constructor.
 */
package font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class Regulat_TextView extends TextView {
    public Regulat_TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
