// Stand-in for AndroidX data binding's TextViewBindingAdapter under its obfuscated name
// (androidx.databinding.g.b): setText b(...).
package androidx.databinding.g;

import android.text.TextUtils;
import android.widget.TextView;

public class b {
    /** Sets the text unless the view already shows the same characters. */
    public static void b(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
