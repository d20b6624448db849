// Stand-in for AndroidX data binding's TextViewBindingAdapter (obfuscated name: androidx.databinding.g.b).
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter extends androidx.databinding.g.b {
    public static void setText(TextView view, CharSequence text) {
        b(view, text);
    }
}
