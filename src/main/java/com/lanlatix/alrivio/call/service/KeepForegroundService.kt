/*
 * Keeps the process of an ongoing call in the foreground by posting a notification that opens
 * CallActivity, on devices below Android 12 (S). The companion functions startKeepCallForeground
 * and stopKeepCallForeground start and stop the service. onStartCommand passes each intent to
 * handleKeepForegroundIntent. That method stops the service when callManager reports no call
 * duration, and otherwise promotes the service with startForeground when the intent carries the
 * keep-alive action. The "notification.call" channel is registered again before each notification
 * is built.
 */
package com.lanlatix.alrivio.call.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.call.CallActivity
import com.lanlatix.alrivio.call.R
import com.lanlatix.alrivio.call.manager.callManager
import app.log.Logger
import app.view.ResourceUtils

class KeepForegroundService : Service() {

    /**
     * Binding is not supported, so clients only start and stop the service.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleKeepForegroundIntent(intent)
        // START_STICKY lets the system recreate the service with a null intent, which
        // handleKeepForegroundIntent does not promote.
        return START_STICKY
    }

    /**
     * Returns true only when a call is active and the intent's action is ACTION_KEEP_FOREGROUND;
     * any other intent leaves the service running but not in the foreground.
     */
    fun handleKeepForegroundIntent(intent: Intent?): Boolean {
        // A null call duration counts as no active call, so the service stops instead of keeping a
        // notification up.
        if (callManager.callDuration == null) {
            stopSelf()
            return false
        }
        val act = intent?.action ?: return false
        return if (act == ACTION_KEEP_FOREGROUND) {
            startForegroundForKeepAlive()
            true
        } else {
            false
        }
    }

    @Suppress("DEPRECATION")
    fun startForegroundForKeepAlive() {
        // This check is repeated because the method is public and can be called without going
        // through handleKeepForegroundIntent.
        if (callManager.callDuration == null) {
            Logger.i(TAG, "startForegroundForKeepAlive, not in call")
            return
        }
        // Using one fixed notificationId means repeated start commands replace the same
        // notification rather than adding new ones.
        startForeground(notificationId, createCallNotification())
    }

    companion object {
        private const val TAG = "KeepForegroundService"
        private const val ACTION_KEEP_FOREGROUND = "com.wenext.lama.KeepForeground"
        const val notificationId = 1248671698

        @Suppress("DEPRECATION")
        private fun createCallNotification(): Notification {
            createNotificationChannel()
            val mContext = AppUtil.application()
            val intentCallActivity = Intent(mContext, CallActivity::class.java)
            val pendingIntent = PendingIntent.getActivity(
                mContext,
                0,
                intentCallActivity,
                PendingIntent.FLAG_IMMUTABLE
            )
            // This channel id must match the one registered in createNotificationChannel.
            return NotificationCompat.Builder(mContext, "notification.call")
                .setContentTitle(ResourceUtils.getString(R.string.call_notification_running))
                .setContentText(ResourceUtils.getString(R.string.call_notification_back))
                .setSmallIcon(com.lanlatix.alrivio.R.drawable.ic_launcher)
                .setContentIntent(pendingIntent)
                .setTicker(ResourceUtils.getString(R.string.call_notification_running))
                .build()
        }

        private fun createNotificationChannel() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = ResourceUtils.getString(R.string.call_channel_name)
                val importance = NotificationManager.IMPORTANCE_HIGH
                // Registering an id that already exists creates no duplicate channel.
                val mChannel = NotificationChannel("notification.call", name, importance)
                mChannel.description = name
                val mNotificationManager =
                    AppUtil.systemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                mNotificationManager?.createNotificationChannel(mChannel)
            }
        }

        fun startKeepCallForeground() {
            Logger.i(TAG, "startKeepCallForeground, keep call alive")
            // From Android 12 on, nothing is started; the call only logs and returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return
            }
            // Errors from startService, such as the IllegalStateException raised when background
            // starts are not allowed, are logged and swallowed.
            try {
                val context = AppUtil.application()
                val intent = Intent(context, KeepForegroundService::class.java).apply {
                    action = ACTION_KEEP_FOREGROUND
                }
                context.startService(intent)
            } catch (e: Exception) {
                Logger.e(TAG, "startKeepCallForeground, e:", e)
            }
        }

        fun stopKeepCallForeground() {
            Logger.i(TAG, "stopKeepCallForeground")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return
            }
            try {
                val context = AppUtil.application()
                // No action is needed here, because stopService matches the service by its
                // component.
                val intent = Intent(context, KeepForegroundService::class.java)
                context.stopService(intent)
            } catch (e: Exception) {
                Logger.e(TAG, "stopKeepCallForeground, e:", e)
            }
        }
    }
}
