/*
 * Shows a reminder notification to users who have not registered and records when it was shown.
 * showActivePush returns at once for registered users. On Android O and later it picks low
 * importance if the stored last-show time falls on today, creates the matching channel, and posts
 * the message under id 1003 with a random icon. It then stores the current time, which the next
 * call uses to pick its importance. cancelNotification removes the same id, and hasShown limits
 * the show statistic to one event per instance.
 */
package com.lanlatix.alrivio.account.register.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.register.datasource.local.RegisterLocalService
import com.lanlatix.alrivio.push.NotificationUtil
import com.lanlatix.alrivio.push.PushStatEvent
import com.lanlatix.alrivio.push.data.PushMessageType
import com.lanlatix.frame.storage.sp.AppPref
import pushdata.PushMessage
import app.push.PushNotification
import app.view.ResourceUtils.getString
import java.util.Date

class UnregisteredPushManager {

    val channelIdLazy: Lazy<String> = lazy { getString(com.lanlatix.alrivio.R.string.channel_active) }
    val channelId: String
        get() = channelIdLazy.value

    var hasShown = false

    /**
     * Low importance gets its own id with a _low suffix because an existing channel's importance
     * can't be changed by creating it again; two ids let both levels exist.
     */
    private fun channelIdFor(importance: Int): String =
        if (importance == NotificationManager.IMPORTANCE_LOW) "${channelId}_low" else channelId

    fun createChannel(importance: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelIdFor(importance), channelId, importance)
            channel.description = channelId
            //锁屏展示
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val notificationManager = AppUtil.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * push里面的美女头像随机 1-6
     */
    fun getRandomBeautyDrawableId(): Int {
        // Picks one of 1..6 inclusive and looks up the drawable by name; getIdentifier returns 0
        // if no such resource exists in that package.
        val randomBeautyId = (1..6).random()
        return AppUtil.getContext().resources.getIdentifier(
            "account_beauty_$randomBeautyId",
            "drawable",
            AppUtil.getContext().packageName + ".account"
        )
    }

    fun cancelNotification() {
        NotificationUtil.cancelNotification(1003)
    }

    fun showActivePush() {
        if (AppPref.isRegistered()) return
        var pushChannelId = channelId
        // Example: if the push was shown earlier today, daysBetween gives 0 and importance is low;
        // a stored 0 means never shown and gives high.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 同一天多次push，第二次开始需要弱打扰
            val importance = if (RegisterLocalService.lastRegisterPushShowTime > 0
                && TimeUtils.daysBetween(Date(), Date(RegisterLocalService.lastRegisterPushShowTime)) == 0
            ) {
                NotificationManager.IMPORTANCE_LOW
            } else {
                NotificationManager.IMPORTANCE_HIGH
            }
            createChannel(importance)
            pushChannelId = channelIdFor(importance)
        }
        val pushMessage = PushMessage(
            builtInDate = System.currentTimeMillis(),
            pushType = PushMessageType.ACTIVE.type,
            title = getString(R.string.account_active_push_title),
            content = getString(R.string.account_active_push_content),
            imgUrl = null,
            externJs = "",
        )
        NotificationUtil.showNotificationWithIcon(PushNotification(pushMessage, pushChannelId), 1003, getRandomBeautyDrawableId())
        RegisterLocalService.lastRegisterPushShowTime = System.currentTimeMillis()
        // 统计展示
        if (!hasShown) {
            // Set before sending, so later calls on the same instance skip the event while the
            // notification itself still shows.
            hasShown = true
            PushStatEvent(PushStatEvent.Action.SHOW).apply {
                pushIdKey.set(pushMessage.pushId)
                typeKey.set(pushMessage.pushType)
            }.send()
        }
    }
}
