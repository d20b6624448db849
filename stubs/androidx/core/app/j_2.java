// Stand-in for AndroidX NotificationCompat under the obfuscated name the app uses; its Builder
// (e_2) hands on to the framework's Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public final class j_2 {
    private j_2() {
    }

    /** NotificationCompat.Builder */
    public static class e_2 {
        private final Notification.Builder real;

        public e_2(Context context, String channelId) {
            real = new Notification.Builder(context, channelId);
        }

        @SuppressWarnings("deprecation")
        public e_2(Context context) {
            real = new Notification.Builder(context);
        }

        /** setSmallIcon */
        public e_2 u(int icon) {
            real.setSmallIcon(icon);
            return this;
        }

        /** setContentTitle */
        public e_2 k(CharSequence title) {
            real.setContentTitle(title);
            return this;
        }

        /** setContentText */
        public e_2 j(CharSequence text) {
            real.setContentText(text);
            return this;
        }

        /** setAutoCancel */
        public e_2 f(boolean autoCancel) {
            real.setAutoCancel(autoCancel);
            return this;
        }

        /** setContentIntent */
        public e_2 i(PendingIntent intent) {
            real.setContentIntent(intent);
            return this;
        }

        /** setSound */
        @SuppressWarnings("deprecation")
        public e_2 v(Uri sound) {
            real.setSound(sound);
            return this;
        }

        /** build */
        public Notification b() {
            return real.build();
        }
    }
}
