/*
 * Builds and posts a high-priority notification whose tap opens MainActivity with a "bonus" extra.
 * Subclasses supply the channel and the texts through the abstract properties, which are read each
 * time a notification is built. Callers use show(), which registers the channel first on Android
 * 8.0 and higher, because that Android version does not display a notification posted to an
 * unregistered channel.
 */
package com.telnelia.whitelabelblank.notification.builders

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.telnelia.whitelabelblank.mvp.main.MainActivity
import ua.com.evos.taxi312.R

abstract class ExtraIntentNotificationBase(private val context: Context) {

    abstract val channelId: String
    abstract val channelName: String
    abstract val description: String
    abstract val title: String
    abstract val text: String

    private fun showNotification() {

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val intent = Intent(context, MainActivity::class.java)
        // This extra is the only thing this class adds over NotificationBase, whose code is
        // otherwise identical.
        intent.putExtra("bonus", "bonus")

        // Masking keeps the low 28 bits of the clock, so the request code always fits a positive
        // Int. Notifications posted in different milliseconds get separate PendingIntents, which
        // keeps FLAG_UPDATE_CURRENT from overwriting an earlier one.
        val requestID = (System.currentTimeMillis() and 0xfffffff).toInt()
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestID,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder = NotificationCompat.Builder(context, channelId)
            .apply {
                // The pattern is a 0 ms delay followed by three 100 ms pulses with 100 ms gaps; on
                // Android 8.0 and higher the channel's vibration setting applies instead.
                setVibrate(longArrayOf(0, 100, 100, 100, 100, 100))
                setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                setSmallIcon(R.mipmap.ic_launcher)
                setContentTitle(title)
                setStyle(NotificationCompat.BigTextStyle().bigText(text))
                setContentIntent(pendingIntent)
                setAutoCancel(true)
                setContentText(text)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    setPriority(NotificationCompat.PRIORITY_HIGH)
                }
            }

        // The id comes from the Intent's hashCode rather than from channelId, so it is not fixed
        // per channel; posting under an id that is already showing replaces that notification.
        manager.notify(intent.hashCode(), builder.build())
    }


    @TargetApi(Build.VERSION_CODES.O)
    private fun createChannel() {

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val importance = NotificationManager.IMPORTANCE_HIGH

        val mChannel = NotificationChannel(channelId, channelName, importance)
        mChannel.description = description
        mChannel.enableLights(true)
        mChannel.lightColor = Color.RED
        mChannel.enableVibration(true)
        mChannel.vibrationPattern = longArrayOf(400)

        manager.createNotificationChannel(mChannel)
    }

    /**
     * Show notification, creating its channel first on android API 26 and higher
     */
    open fun show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        }
        showNotification()
    }

}
