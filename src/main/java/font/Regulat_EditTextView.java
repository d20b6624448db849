/*
 * EditText subclass that adds nothing beyond the constructor layout inflation uses.
 */
package font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class Regulat_EditTextView extends EditText {
    public Regulat_EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
