/*
 * Builds and posts the app's push notifications, each opening RouterDeepLinkActivity through a
 * one-shot immutable PendingIntent. A push goes through showPushNotification: if it has a large
 * icon URL, the image is fetched and LargeIconLoadCallback hands it to showLargeIconNotification,
 * which rounds it and posts under the fixed id 1002. Otherwise it goes to
 * showLargeIconNotification directly. showNotificationWithIcon posts an ongoing notification under
 * an id the caller chooses, which cancelNotification can remove later. On Android 8 and later, the
 * message's channel must already be made with createNotificationChannel, or the notification is
 * not shown.
 */
package com.lanlatix.alrivio.push

import android.Manifest
import android.app.ActivityOptions
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.image.imageLoader
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterDeepLinkActivity
import com.lanlatix.frame.util.AppInfo
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import androidx.core.graphics.drawable.toBitmap
import com.lanlatix.alrivio.permission.PermissionUtils
import com.lanlatix.frame.storage.sp.AppPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.push.PushNotification
import app.view.ResourceUtils

object NotificationUtil {
    /**
     * The intent's URI is the message's iconUrl. The intent also carries the message fields as
     * "push_id", "msgtype" and "deeplink" extras for the deep-link activity to read.
     */
    private fun createPushIntent(pushMessage: PushNotification): Intent {
        // A null or empty iconUrl falls back to the router URI for "/main", so tapping still opens
        // the app.
        val url = pushMessage.iconUrl.orEmpty().ifEmpty { Router.toUri("/main").toString() }
        val intent = Intent()
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage(AppInfo.getPackageName())
        intent.setClass(AppUtil.getContext(), RouterDeepLinkActivity::class.java)
        intent.putExtra("push_id", pushMessage.timestamp)
        intent.putExtra("msgtype", pushMessage.expireTime)
        intent.putExtra("deeplink", pushMessage.iconUrl)
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        return intent
    }

    fun cancelNotification(id: Int) {
        val notificationManager = AppUtil.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.cancel(id)
    }

    /**
     * The channel id also serves as the channel's user-visible name and description. High
     * importance lets its notifications show as heads-up. Making a channel that already exists
     * again does not create a duplicate.
     */
    fun createNotificationChannel(channelId: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
            channel.description = channelId
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val notificationManager = AppUtil.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.createNotificationChannel(channel)
        }
    }

    fun getNotificationIcon(): Int {
        return R.drawable.notification_ic
    }

    fun requestPostNotificationPermission(activity: FragmentActivity) {
        // Below Android 13, POST_NOTIFICATIONS is not a runtime permission, so there is nothing to
        // ask.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }
        if (PermissionUtils.hasPermissions(activity, Manifest.permission.POST_NOTIFICATIONS)) {
            return
        }
        // The flag is recorded before the request is made, so it is set whatever the user chooses.
        AppPref.askedNotificationPermission = true
        PermissionUtils.request(activity)
            .permission(Manifest.permission.POST_NOTIFICATIONS)
            .callback(PostNotificationPermissionCallback(activity))
    }

    /**
     * Runs on a coroutine because rounding the bitmap is moved to the IO dispatcher before the
     * notification is built.
     */
    fun showLargeIconNotification(pushMessage: PushNotification, bitmap: Bitmap?) {
        CoroutineScope(Dispatcher.dispatcher()).launch {
            val pendingIntent =
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    PendingIntent.getActivity(
                        AppUtil.getContext(),
                        1002,
                        createPushIntent(pushMessage),
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                        ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(
                            ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
                        ).toBundle()
                    )
                } else {
                    PendingIntent.getActivity(
                        AppUtil.getContext(), 1002, createPushIntent(pushMessage),
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }
            // A push with no title shows the app name. A missing content becomes an empty string.
            val title: String = pushMessage.title ?: ResourceUtils.getString(R.string.app_name)
            val content: String = pushMessage.content.orEmpty()
            val builder = NotificationCompat.Builder(AppUtil.getContext(), pushMessage.channelId)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(title)
                .setContentText(content)
                .setColor(ResourceUtils.getColor(R.color.color_app_main))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setTicker(content)

            builder.setDefaults(NotificationCompat.DEFAULT_ALL)
            var roundBitmap: Bitmap? = null
            withContext(Dispatcher.io()) {
                // Corners are rounded with an 8dp radius, converted to pixels for the current
                // screen density.
                roundBitmap = bitmap?.let { BitmapUtil.roundBitmap(it, ScreenUtils.dp2px(8f).toFloat()) }
                // Fall back to the launcher icon when no bitmap could be rounded
                if (roundBitmap == null) {
                    roundBitmap = ResourceUtils.getDrawable(
                            R.drawable.ic_launcher
                        )?.toBitmap()
                }
            }

            // From Android 7, the avatar, title and text go into a custom layout inside the
            // system-decorated frame. Older versions only get the large icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val remoteViews =
                    RemoteViews(AppInfo.getPackageName(), R.layout.layout_in_broadcast_notification)
                remoteViews.setImageViewBitmap(R.id.iv_avatar, roundBitmap)
                remoteViews.setTextViewText(R.id.tv_title, title)
                remoteViews.setTextViewText(R.id.tv_content, content)
                builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    .setCustomContentView(remoteViews)
                    .setGroup("in_broadcast")
            } else {
                builder.setLargeIcon(roundBitmap)
            }
            val notificationManager = NotificationManagerCompat.from(AppUtil.getContext())
            // The id is fixed, so each new large-icon notification replaces the one before instead
            // of stacking.
            val notificationId = 1002
            val notification = builder.build()
            notificationManager.notify(notificationId, notification)
        }
    }

    fun showPushNotification(pushMessage: PushNotification) {
        // A message is dropped only when both fields are negative. For example, a timestamp of -1
        // with an expireTime of 5 is still shown.
        if (pushMessage.timestamp < 0 && pushMessage.expireTime < 0) {
            return
        }
        val avatarIconSize = ScreenUtils.dp2px(48f)
        val largeIconUrl = pushMessage.largeIconUrl
        if (largeIconUrl == null) {
            showLargeIconNotification(pushMessage, null)
        } else {
            // The cache key includes the 48dp target size in pixels, so the image is fetched at
            // avatar size.
            val key = imageLoader().getCacheKey(largeIconUrl, avatarIconSize, avatarIconSize)
            imageLoader().fetchImage(key, LargeIconLoadCallback(pushMessage))
        }
    }

    /**
     * Posts an ongoing notification under the caller's id, with the given drawable or the launcher
     * icon as its large icon. It uses request code 1001, so its PendingIntent is separate from the
     * large-icon path's. It runs on the calling thread.
     */
    fun showNotificationWithIcon(
            pushMessage: PushNotification,
            notificationId: Int,
            @DrawableRes iconResId: Int?
    ) {
        val pendingIntent =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                PendingIntent.getActivity(
                    AppUtil.getContext(),
                    1001,
                    createPushIntent(pushMessage),
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(
                        ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
                    ).toBundle()
                )
            } else {
                PendingIntent.getActivity(
                    AppUtil.getContext(), 1001, createPushIntent(pushMessage),
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        val title: String = pushMessage.title ?: ResourceUtils.getString(R.string.app_name)
        val content: String = pushMessage.content.orEmpty()
        val largeIcon: Bitmap? =
            BitmapFactory.decodeResource(AppUtil.getContext().resources, iconResId ?: R.drawable.ic_launcher)
        val builder = NotificationCompat.Builder(AppUtil.getContext(), pushMessage.channelId)
            .setSmallIcon(getNotificationIcon())
            .setLargeIcon(largeIcon)
            .setContentTitle(title)
            .setContentText(content)
            .setColor(ResourceUtils.getColor(R.color.color_app_main))
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
            .setTicker(content)
            .setOngoing(true)
        builder.setDefaults(NotificationCompat.DEFAULT_ALL)
        val notification = builder.build()
        val notificationManager = NotificationManagerCompat.from(AppUtil.getContext())
        notificationManager.notify(notificationId, notification)
    }
}
