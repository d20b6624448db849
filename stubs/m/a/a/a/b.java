// Stand-in for a tour-overlay library's guide view (obfuscated m.a.a.a.b) and its builder b.f_2:
// shows a text by its target view over the activity; a tap dismisses it and tells the listener.
package m.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import ui.alignment.Alignment;

public class b {
    private final Context context;
    private final String text;
    private final Alignment gravity;
    private final View target;
    private final DismissListener listener;
    private FrameLayout overlay;

    private b(f_2 f) {
        context = f.context;
        text = f.text;
        gravity = f.gravity;
        target = f.target;
        listener = f.listener;
    }

    /** Shows a veil over the activity's window with the text below (or above) the target. */
    public void D() {
        Context c = context;
        while (!(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        ViewGroup decor = (ViewGroup) ((Activity) c).getWindow().getDecorView();
        overlay = new FrameLayout(c);
        overlay.setBackgroundColor(0x99000000);
        // The only dismiss type is "anywhere": a tap on the veil dismisses.
        overlay.setOnClickListener(v -> F());
        TextView label = new TextView(c);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.measure(0, 0);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        lp.leftMargin = Math.max(0, gravity == Alignment.center
                ? at[0] + (target.getWidth() - label.getMeasuredWidth()) / 2 : at[0]);
        int below = at[1] + target.getHeight();
        lp.topMargin = Math.max(0, below + label.getMeasuredHeight() <= decor.getHeight()
                ? below : at[1] - label.getMeasuredHeight());
        overlay.addView(label, lp);
        decor.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
    }

    /** Dismisses the overlay if shown and gives the target to the dismiss listener. */
    public void F() {
        if (overlay == null) return;
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        if (listener != null) listener.a(target);
    }

    /** Told with the target view when the overlay is dismissed. */
    public interface DismissListener {
        void a(View target);
    }

    /** Builder: f text, b dismiss type, c gravity, e target, d listener, a build. */
    public static class f_2 {
        final Context context;
        String text;
        Alignment gravity;
        View target;
        DismissListener listener;

        public f_2(Context context) {
            this.context = context;
        }

        public f_2 f(String text) {
            this.text = text;
            return this;
        }

        /** The dismiss type; "anywhere" is the only one there is. */
        public f_2 b(m.a.a.a.d.a dismissType) {
            return this;
        }

        public f_2 c(Alignment gravity) {
            this.gravity = gravity;
            return this;
        }

        public f_2 e(View target) {
            this.target = target;
            return this;
        }

        public f_2 d(DismissListener listener) {
            this.listener = listener;
            return this;
        }

        /** Builds a guide view from the builder's current settings. */
        public b a() {
            return new b(this);
        }
    }
}
