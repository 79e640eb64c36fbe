/*
 * Receives Firebase Cloud Messaging tokens and messages and turns them into in-app broadcasts or
 * system notifications. A new token is stored under "device_id" in the "skillingyounew"
 * preferences. onMessageReceived handles a notification payload and a data payload independently:
 * the notification body is broadcast locally only while the app is in the foreground. The data
 * payload is parsed as JSON and read from a nested "data" object. A quiz message records the set
 * number and a hint flag, then produces a plain text notification when no image is given.
 * Otherwise the image is downloaded and shown in a picture notification that opens the payload
 * URI.
 */
package belroria.com.skillingyou.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.utils.NotificationUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Channel id shared by both notification builders, so on Android O and later both kinds post
     * to one channel.
     */
    private static final String ID_SPECIAL_OFFER_NOTIFICATION = "Test";
    private static final int ID_SMALL_NOTIFICATION = 235;
    /**
     * sharedPreferences is assigned in onMessageReceived before handleDataMessage uses it, so that
     * order must be kept.
     */
    SharedPreferences sharedPreference,sharedPreferences;

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        sharedPreference = getSharedPreferences("skillingyounew",Context.MODE_PRIVATE);
        sharedPreference.edit().putString("device_id",s).apply();

    }

    /**
     * Both payload checks run, so a message carrying both a notification and data is handled
     * twice.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

        if (remoteMessage == null){
            return;
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            handleNotification(remoteMessage.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            try {
                // Any parsing or handling error here is swallowed, so a malformed data payload
                // produces no notification and no log.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());
                handleDataMessage(json);
            } catch (Exception e) {
            }
        }

    }

    /**
     * In the background nothing is shown by this method; in the foreground the body goes out as a
     * local "pushNotification" broadcast with a "message" extra.
     */
    private void handleNotification(String message) {
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
            // app is in foreground, broadcast the push message
            Intent pushNotification = new Intent("pushNotification");
            pushNotification.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
        }
    }

    /**
     * Every listed key must exist in the nested object; a missing one throws JSONException, which
     * is logged, and no notification is posted.
     */
    private void handleDataMessage(JSONObject json) {
        Intent resultIntent = null;

        try {
            JSONObject object = json.getJSONObject("data");
            String title = object.getString("title");
            String message =  object.getString("message");
            String image =  object.getString("image");
            // The timestamp value is discarded; reading it only makes its presence mandatory.
            object.getString("timestamp");
            String youtube =  object.getString("payload");
            String match_type = object.getString("match");

            // For a quiz message the set number and the "yes" hint flag go to the "skillingyou"
            // preferences; both branches open MainActivity.
            if(match_type.equalsIgnoreCase("Quiz"))
            {
                String quiz_set = object.getString("set_number");
                sharedPreferences.edit().putString("QUIZ_NUMBER", quiz_set).apply();
                sharedPreferences.edit().putString("QUIZ_HINT", "yes").apply();

                resultIntent = new Intent(getApplicationContext(), MainActivity.class);
            }
            else
            {
                resultIntent = new Intent(getApplicationContext(), MainActivity.class);
            }

            // An empty image string selects the small text notification; any other value is
            // fetched as a bitmap and goes to the picture notification.
            if(image.equalsIgnoreCase(""))
            {
                showSmallNotification(title, message, resultIntent);
            }
            else
            {
                sendNotification(title,message,getBitmapFromURL(image),youtube);
            }

        } catch (Exception e) {
            Log.e("MyFirebaseMsgService", "Could not handle data message", e);
        }
    }

    /**
     * Creates the high-importance channel on Android O and later, then posts a notification that
     * opens the given intent when tapped.
     */
    void showSmallNotification(String mTitle, String mContent, Intent intentOpen) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.InboxStyle inbox = new NotificationCompat.InboxStyle();
        inbox.addLine(mContent);

        // Fixed request code 235 with FLAG_UPDATE_CURRENT replaces the extras of any earlier
        // pending intent for the same target.
        PendingIntent intent = PendingIntent.getActivity(this, ID_SMALL_NOTIFICATION, intentOpen, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(ID_SPECIAL_OFFER_NOTIFICATION,
                    "Notification",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.setLightColor(Color.BLUE);
            channel.enableLights(true);
            channel.setShowBadge(true);
            mNotificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, ID_SPECIAL_OFFER_NOTIFICATION)
                .setVibrate(new long[]{0, 100})
                .setPriority(Notification.PRIORITY_MAX)
                .setLights(Color.BLUE, 3000, 3000)
                .setAutoCancel(true)
                .setContentTitle(mTitle)
                .setContentIntent(intent)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setStyle(inbox)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(mContent))
                .setContentText(mContent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification.setChannelId(ID_SPECIAL_OFFER_NOTIFICATION);
        }

        // The fixed tag and id 1 mean each new small notification replaces the previous one
        // instead of stacking.
        mNotificationManager.notify(ID_SPECIAL_OFFER_NOTIFICATION, 1, notification.build());
    }

    /**
     * The tap intent views the payload string as a URI; the picture style is added only when the
     * download produced a bitmap.
     */
    private void sendNotification(String title, String messageBody, Bitmap image,String youtube) {
        Intent _youtube = new Intent(Intent.ACTION_VIEW, Uri.parse(youtube));
        _youtube.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT lets the pending intent fire once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, _youtube, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        String channelId = ID_SPECIAL_OFFER_NOTIFICATION;
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);
        if(image!=null) {
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image).bigLargeIcon(null));
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Id 0 without a tag differs from the small notification's tag and id, so one of each can
        // show at the same time.
        notificationManager.notify(0, notificationBuilder.build());
    }
    /**
     * Blocking download on the calling thread; any exception, such as a bad URL or a failed
     * connection, returns null, and the connection is always disconnected in finally.
     */
    private Bitmap getBitmapFromURL(String strURL) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(strURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            return myBitmap;
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
