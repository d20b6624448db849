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

import androidx.core.app.j_2;

import com.garnovia.MainActivity;
import com.garnovia.R;
import com.garnovia.database.AppPrefManager;
import com.garnovia.utility.ContactLookup;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.b;

public class MyFirebaseMessaging extends FirebaseMessagingService {
    @Override
    public void i(b remoteMessage) {
        super.i(remoteMessage);
        String sented = remoteMessage.O().get("sented");
        String user = remoteMessage.O().get("user");

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        AppPrefManager.init(this);
        boolean isChecked = AppPrefManager.getBooleanPref("notification", false);
        Log.d("MyFirebaseMessaging", "Received isChecked "+isChecked);
        if(isChecked) {

            Log.d("MyFirebaseMessaging", "Received onChecked");

                if (firebaseUser != null && !firebaseUser.getUid().equals(user)) {

                    ContactLookup contactLookup = new ContactLookup(this);

                    String uriString = remoteMessage.O().get("myNumber");

                    if(contactLookup.hasContact(uriString)) {
                        Log.d("MyFirebaseMessaging", "contact exist " + uriString);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            sendOreoNotification(remoteMessage, contactLookup);
                            Log.d("MyFirebaseMessaging", "sendOreoNotification");
                        } else {
                            sendNotification(remoteMessage, contactLookup);
                            Log.d("MyFirebaseMessaging", "sendNotification");
                        }
                        Log.d("MyFirebaseMessaging", "remoteMessage == " + remoteMessage.O().toString());
                    } else {
                        Log.d("MyFirebaseMessaging", "contact not exist " + uriString);
                    }
                }
            }
    }

    private void sendOreoNotification(b remoteMessage, ContactLookup contactLookup) {
        Log.d("MyFirebaseMessaging", "remoteMessage.getData() = " + remoteMessage.O().toString() );
        String user = remoteMessage.O().get("user");
        String myNumber = remoteMessage.O().get("myNumber");
        String page = remoteMessage.O().get("page");
        String title = remoteMessage.O().get("title");
        String message = remoteMessage.O().get("body");
        String notificationType = remoteMessage.O().get("type");
        final int NOTIFICATION_ID = 1;
        Log.d("MyFirebaseMessaging", "remoteMessage.getData() = type " + notificationType);

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

// The id of the channel.
        String channelId = "channel-01";
// The user-visible name of the channel.
        CharSequence name = "Channel Name";
        int importance = NotificationManager.IMPORTANCE_HIGH;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            notificationManager.createNotificationChannel(mChannel);
        }
        if (notificationType.equals("1")) {
            String tempMessage = getResources().getString(R.string.hasjoined);
            message = tempMessage+" "+getResources().getString(R.string.app_name);

        } else if (!notificationType.equals("0")) {
            message = "";
        } else if (!AppPrefManager.isPremiumOrFreeTrail()) {
            message = getResources().getString(R.string.hasinstalledNewApp);
        } else {
            String tempMessage = getResources().getString(R.string.hasinstalled);
            message = tempMessage+" "+remoteMessage.O().get("body");
        }

        String finalMessage = contactLookup.getContactName(myNumber)+" "+message;
        j_2.e_2 notificationBuilder = new j_2.e_2(this,channelId);

        notificationBuilder.u(R.mipmap.ic_launcher);
        notificationBuilder.k(title);
        notificationBuilder.j(finalMessage);

        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(this, MainActivity.class);

// The stack builder object will contain an artificial back stack for the
// started Activity.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
// Adds the Intent that starts the Activity to the top of the stack
        Bundle bundle2 = new Bundle();
        bundle2.putInt("page", Integer.parseInt(page));
        resultIntent.putExtras(bundle2);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.f(true);
        notificationBuilder.i(resultPendingIntent);


        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.b());
    }

    private void sendNotification(b remoteMessage, ContactLookup contactLookup) {
        Log.d("MyFirebaseMessaging", "remoteMessage.getData() = " + remoteMessage.O().toString() );
        String user = remoteMessage.O().get("user");
        String myNumber = remoteMessage.O().get("myNumber");
        String page = remoteMessage.O().get("page");
        String title = remoteMessage.O().get("title");
        String message = "";
        String notificationType = remoteMessage.O().get("type");

        Log.d("MyFirebaseMessaging", "remoteMessage.getData() = type " + notificationType);

        // Notification id derived from the sender's id, never negative
        int j = user.hashCode() & Integer.MAX_VALUE;

// Create an explicit intent for an Activity in your app
        Intent intent = new Intent(this, MainActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("page", Integer.parseInt(page));
        intent.putExtras(bundle);
// Clear any activities above an existing MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, j, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if (notificationType.equals("1")) {
            String tempMessage = getResources().getString(R.string.hasjoined);
            message = tempMessage+" "+getResources().getString(R.string.app_name);

        } else if (notificationType.equals("0")) {
            String tempMessage = getResources().getString(R.string.hasinstalled);
            message = tempMessage+" "+remoteMessage.O().get("body");
        }

        String finalMessage = contactLookup.getContactName(myNumber)+" "+message;
        j_2.e_2 notificationBuilder =new j_2.e_2(this);

        notificationBuilder.u(R.mipmap.ic_launcher);
        notificationBuilder.k(title);
        notificationBuilder.j(finalMessage);
        notificationBuilder.f(true);
        notificationBuilder.v(defaultSoundUri);
        notificationBuilder.i(pendingIntent);

        NotificationManager notificationManager =(NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        if(j <= 0) {
            j =0;
        }
        notificationBuilder.f(true);
        notificationManager.notify(j,notificationBuilder.b());

    }
}
