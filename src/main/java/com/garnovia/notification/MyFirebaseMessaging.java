/*
 * Turns incoming data messages into local notifications. onMessageReceived filters each message
 * first: the notification preference must be on, a user must be signed in, the sender's user field
 * must differ from the current UID, and the sender's number must be in the device contacts. It
 * then uses the channel-based builder on Android O and newer, or the builder without a channel on
 * older versions. Both builders put the contact's name before the text and open MainActivity with
 * the page number from the message.
 */
package com.garnovia.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.garnovia.MainActivity;
import com.garnovia.R;
import com.garnovia.database.AppPrefManager;
import com.garnovia.utility.ContactLookup;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessaging extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // The sender's UID, compared below so that a user is never notified about their own
        // message.
        String user = remoteMessage.getData().get("user");

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        AppPrefManager.init(this);
        // The preference defaults to false, so nothing is shown until it is turned on.
        boolean isChecked = AppPrefManager.getBooleanPref("notification", false);
        Log.d("MyFirebaseMessaging", "Received isChecked "+isChecked);
        if(isChecked) {

            Log.d("MyFirebaseMessaging", "Received onChecked");

                if (firebaseUser != null && !firebaseUser.getUid().equals(user)) {

                    ContactLookup contactLookup = new ContactLookup(this);

                    String myNumber = remoteMessage.getData().get("myNumber");

                    // Messages from numbers that are not in the contacts are only logged and then
                    // dropped.
                    if(contactLookup.hasContact(myNumber)) {
                        Log.d("MyFirebaseMessaging", "contact exist " + myNumber);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            sendOreoNotification(remoteMessage, contactLookup);
                            Log.d("MyFirebaseMessaging", "sendOreoNotification");
                        } else {
                            sendNotification(remoteMessage, contactLookup);
                            Log.d("MyFirebaseMessaging", "sendNotification");
                        }
                        Log.d("MyFirebaseMessaging", "remoteMessage == " + remoteMessage.getData().toString());
                    } else {
                        Log.d("MyFirebaseMessaging", "contact not exist " + myNumber);
                    }
                }
            }
    }

    private void sendOreoNotification(RemoteMessage remoteMessage, ContactLookup contactLookup) {
        Log.d("MyFirebaseMessaging", "remoteMessage.getData() = " + remoteMessage.getData().toString() );
        String myNumber = remoteMessage.getData().get("myNumber");
        String page = remoteMessage.getData().get("page");
        String title = remoteMessage.getData().get("title");
        String message = remoteMessage.getData().get("body");
        String notificationType = remoteMessage.getData().get("type");
        // Because the id is fixed, each new notification on this path replaces the previous one
        // instead of stacking.
        final int NOTIFICATION_ID = 1;
        Log.d("MyFirebaseMessaging", "remoteMessage.getData() = type " + notificationType);

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

// The id of the channel.
        String channelId = "channel-01";
// The user-visible name of the channel.
        CharSequence name = "Channel Name";
        int importance = NotificationManager.IMPORTANCE_HIGH;

        // This is always true here, because onMessageReceived calls this method only on O and
        // newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            notificationManager.createNotificationChannel(mChannel);
        }
        // The type field must be present. Type "1" uses the hasjoined text plus the app name. Type
        // "0" uses hasinstalledNewApp for a user without premium or a free trial. Any other type
        // leaves only the contact name. For example, type "0" with body X for a premium user gives
        // the hasinstalled text, a space, and then X.
        if (notificationType.equals("1")) {
            String tempMessage = getResources().getString(R.string.hasjoined);
            message = tempMessage+" "+getResources().getString(R.string.app_name);

        } else if (!notificationType.equals("0")) {
            message = "";
        } else if (!AppPrefManager.isPremiumOrFreeTrail()) {
            message = getResources().getString(R.string.hasinstalledNewApp);
        } else {
            String tempMessage = getResources().getString(R.string.hasinstalled);
            message = tempMessage+" "+remoteMessage.getData().get("body");
        }

        // The name lookup uses the same myNumber that passed hasContact in onMessageReceived.
        String finalMessage = contactLookup.getContactName(myNumber)+" "+message;
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,channelId);

        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(finalMessage);

        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(this, MainActivity.class);

// The stack builder object will contain an artificial back stack for the
// started Activity.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
// Adds the Intent that starts the Activity to the top of the stack
        Bundle bundle = new Bundle();
        // page must be a decimal integer string; otherwise Integer.parseInt throws and no
        // notification is posted.
        bundle.putInt("page", Integer.parseInt(page));
        resultIntent.putExtras(bundle);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(resultPendingIntent);


        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    private void sendNotification(RemoteMessage remoteMessage, ContactLookup contactLookup) {
        Log.d("MyFirebaseMessaging", "remoteMessage.getData() = " + remoteMessage.getData().toString() );
        String user = remoteMessage.getData().get("user");
        String myNumber = remoteMessage.getData().get("myNumber");
        String page = remoteMessage.getData().get("page");
        String title = remoteMessage.getData().get("title");
        String message = "";
        String notificationType = remoteMessage.getData().get("type");

        Log.d("MyFirebaseMessaging", "remoteMessage.getData() = type " + notificationType);

        // Notification id derived from the sender's id, never negative
        int notificationId = user.hashCode() & Integer.MAX_VALUE;

// Create an explicit intent for an Activity in your app
        Intent intent = new Intent(this, MainActivity.class);

        Bundle bundle = new Bundle();
        // As on the O path, page must parse as an integer.
        bundle.putInt("page", Integer.parseInt(page));
        intent.putExtras(bundle);
// Clear any activities above an existing MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Using the notification id as the request code keeps the PendingIntents of different
        // senders apart, and FLAG_ONE_SHOT lets each one be used only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Unlike the O path, there is no premium check here, and any type other than "0" or "1"
        // leaves the message empty.
        if (notificationType.equals("1")) {
            message = getResources().getString(R.string.hasjoined)+" "+getResources().getString(R.string.app_name);

        } else if (notificationType.equals("0")) {
            message = getResources().getString(R.string.hasinstalled)+" "+remoteMessage.getData().get("body");
        }

        String finalMessage = contactLookup.getContactName(myNumber)+" "+message;
        // The builder without a channel is used on this pre-O path, and the sound is set on the
        // builder directly.
        NotificationCompat.Builder notificationBuilder =new NotificationCompat.Builder(this);

        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(finalMessage);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =(NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationId <= 0) {
            notificationId =0;
        }
        notificationBuilder.setAutoCancel(true);
        notificationManager.notify(notificationId,notificationBuilder.build());

    }
}
