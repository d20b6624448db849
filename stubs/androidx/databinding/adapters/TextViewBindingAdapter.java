// Stand-in for AndroidX data binding's TextViewBindingAdapter.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text unless the view already shows the same characters. */
    public static void setText(TextView view, CharSequence text) {
        // Unlike the library, null replaces empty text.
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
