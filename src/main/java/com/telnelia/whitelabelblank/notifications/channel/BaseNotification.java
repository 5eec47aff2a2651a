/*
 * Base class for the app's notifications, where subclasses supply the title, message, channel id
 * and channel name and description resources. show is the single entry point. On Android O and
 * later it first registers the subclass's channel, because a notification posted to a channel that
 * does not exist is not displayed, and then builds and posts the notification. Tapping the
 * notification opens MainActivity with the uid as an extra.
 */
package com.telnelia.whitelabelblank.notifications.channel;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.telnelia.whitelabelblank.mvp.main.MainActivity;

import ua.com.evos.taxi312.R;

public abstract class BaseNotification {

    private Context context;

    BaseNotification(Context context) {
        this.context = context;
    }

    abstract int getTitleRes();

    abstract String getMessage();

    abstract String getChannelId();
    abstract int getChannelNameRes();
    abstract int getChannelDescriptionRes();

    private void postNotification(String uid) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, MainActivity.class);

        intent.putExtra("uid", uid);
        // Casting to int and masking to 28 bits gives a non-negative request code that changes
        // with time, so each PendingIntent stays distinct and FLAG_UPDATE_CURRENT does not
        // overwrite another notification's uid extra.
        int requestId = (int) System.currentTimeMillis() & 0xfffffff;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The pattern waits 0 ms, then gives three 100 ms pulses with 100 ms gaps; on O and later
        // the channel's settings take precedence over these builder values.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, getChannelId())
                        .setVibrate(new long[] { 0, 100, 100, 100, 100, 100 })
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(context.getString(getTitleRes()))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(getMessage()))
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentText(getMessage());

        // Using the uid hash means a newer notification for the same order replaces the older one;
        // a null uid uses the intent's hash, so each such notification gets its own id.
        notificationManager.notify(
                uid != null ? uid.hashCode() : intent.hashCode(),
                notificationBuilder.build());
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel() {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String id = getChannelId();
        String name = context.getString(getChannelNameRes());
        String description = context.getString(getChannelDescriptionRes());

        // High importance lets the notification appear as a heads-up alert; re-creating an
        // existing channel on each show is allowed by the platform.
        NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);

        mChannel.setDescription(description);
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        mChannel.enableVibration(true);
        mChannel.setVibrationPattern(new long[]{400});
        notificationManager.createNotificationChannel(mChannel);
    }

    Context getContext() {
        return context;
    }

    public void show(String uid) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }

        postNotification(uid);
    }

}
