// Stand-in for AndroidX NotificationCompat: its Builder hands on to the framework's
// Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public final class NotificationCompat {
    private NotificationCompat() {
    }

    public static class Builder {
        private final Notification.Builder real;

        /**
         * The framework's two-argument constructor exists only from API 26, whereas
         * NotificationCompat's accepts a channel on every level and ignores it below 26.
         */
        public Builder(Context context, String channelId) {
            real = new Notification.Builder(context, channelId);
        }

        @SuppressWarnings("deprecation")
        public Builder(Context context) {
            real = new Notification.Builder(context);
        }

        public Builder setSmallIcon(int icon) {
            real.setSmallIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            real.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            real.setContentText(text);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            real.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            real.setContentIntent(intent);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setSound(Uri sound) {
            real.setSound(sound);
            return this;
        }

        public Notification build() {
            return real.build();
        }
    }
}
