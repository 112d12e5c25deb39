/*
 * Holds the app in a foreground service with a notification while the user is in a room, declaring
 * the microphone service type on Android R and above. Callers use the companion's
 * startKeepRoomForeground and stopKeepRoomForeground. The start intent carries a custom action,
 * and onStartCommand passes it to handleIntent, which promotes the service only when a room detail
 * exists and the action matches. Without a room the service stops itself. Tapping the notification
 * opens RoomActivity.
 */
package com.lanlatix.alrivio.room.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.RoomActivity
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import app.log.Logger
import app.view.ResourceUtils

class KeepForegroundService : Service() {

    companion object {

        /**
         * A fixed id means repeated startForeground calls update the same notification instead of
         * adding another.
         */
        private const val NOTIFICATION_ID: Int = 2079933493

        /**
         * Registers the channel before building, because on Android O and above a notification
         * posted to an unregistered channel id is not shown.
         */
        private fun buildNotification(): Notification {
            createNotificationChannel()
            val context = AppUtil.getContext()
            val resultIntent = Intent(context, RoomActivity::class.java)
            val backPendingIntent = PendingIntent.getActivity(
                context,
                0,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            // This channel id must match the one registered in createNotificationChannel.
            return NotificationCompat.Builder(context, "notification.room")
                .setContentTitle(ResourceUtils.getString(R.string.room_notification_running))
                .setContentText(ResourceUtils.getString(R.string.room_notification_back))
                .setSmallIcon(com.lanlatix.alrivio.R.drawable.notification_ic)
                .setContentIntent(backPendingIntent)
                .setTicker(ResourceUtils.getString(R.string.room_notification_running))
                .build()
        }

        private fun createNotificationChannel() {
            // Channels exist only from Android O; older versions ignore the builder's channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = ResourceUtils.getString(R.string.room_channel_name)
                val mChannel = NotificationChannel("notification.room", name, NotificationManager.IMPORTANCE_DEFAULT)
                mChannel.description = name
                // If the manager is null, the channel is simply not created.
                val notificationManager = AppUtil.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                notificationManager?.createNotificationChannel(mChannel)
            }
        }

        /**
         * Uses startService rather than startForegroundService, because the service promotes
         * itself in onStartCommand. Any exception from starting is logged and swallowed.
         */
        fun startKeepRoomForeground() {
            try {
                val context = AppUtil.getContext()
                val startIntent = Intent(context, KeepForegroundService::class.java)
                // handleIntent ignores any intent whose action is not exactly this string.
                startIntent.action = "com.wenext.lama.KeepForeground"
                context.startService(startIntent)
            } catch (e: java.lang.Exception) {
                Logger.exception("KeepForegroundService", "startKeepRoomForeground, e:", e)
            }
        }

        fun stopKeepRoomForeground() {
            try {
                val context = AppUtil.getContext()
                val startIntent = Intent(context, KeepForegroundService::class.java)
                context.stopService(startIntent)
            } catch (e: java.lang.Exception) {
                Logger.exception("KeepForegroundService", "stopKeepRoomForeground, e:", e)
            }
        }
    }


    override fun onBind(intent: Intent): IBinder? = null

    /**
     * START_STICKY asks the system to recreate the service after it is killed. On such a restart
     * the intent is null, so handleIntent returns before promoting.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleIntent(intent)
        return START_STICKY
    }

    /**
     * Returns true only when it promoted the service. The room check runs before the null and
     * action checks, so a restart outside a room stops the service even with a null intent.
     */
    fun handleIntent(intent: Intent?): Boolean {
        // no room, no keep-foreground.
        if (wpRoomService().roomSession.getRoomDetail() == null) {
            stopSelf()
            return false
        }
        if (intent == null) {
            return false
        }
        val action = intent.action
        if ("com.wenext.lama.KeepForeground" != action) {
            return false
        }
        startForegroundForKeepAlive()
        return true
    }

    fun startForegroundForKeepAlive() {
        // Repeats the room check because this method is public and can be reached without
        // handleIntent.
        if (wpRoomService().roomSession.getRoomDetail() == null) {
            Logger.info("KeepForegroundService", "startForegroundForKeepAlive, not in room")
            return
        }
        try {
            ServiceCompat.startForeground(
                this, NOTIFICATION_ID,
                buildNotification(),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE else 0
            )
        } catch (e: Exception) {
            // On failure the service keeps running but is not in the foreground.
            Logger.error("KeepForegroundService", "startForegroundForKeepAlive: ${e.message}")
        }
    }
}
