/*
 * Routes each incoming push by type. Log-upload requests are parsed and sent to the log service on
 * an IO coroutine and go no further; every other message is reported as a push statistic and is
 * shown as a notification only when the app is in the background.
 */
package com.lanlatix.alrivio.push

import app.push.PushNotification
import app.view.ResourceUtils.getString as getStr
import app.AppHolder
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.log.data.NotifyLogType
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.push.data.PushMessageType
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logupload.LogUploadReason
import logupload.PushPayload
import pushdata.PushMessage

object PushMessageManager {

    fun handlePushMessage(pushMessage: PushMessage) {
        // Compares against -2. Because of the return below, such messages produce no statistic and
        // no notification.
        if (pushMessage.type == PushMessageType.UPLOAD_USER_LOG.type) {
            // A new scope is created for each message, so the upload keeps running after this
            // method returns.
            CoroutineScope(Dispatcher.io).launch {
                // Payload is parsed leniently: malformed JSON is logged and uploaded as null
                val payload = try {
                    getGson().fromJson<PushPayload>(pushMessage.content, object : TypeToken<PushPayload>() {}.type)
                } catch (e: Exception) {
                    AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
                // The upload goes ahead even when payload is null.
                App.instance.logService.uploadLog(LogUploadReason.Push(NotifyLogType.PUSH, payload))
            }
            return
        }
        // In the foreground nothing is shown, and the push is only counted as IGNORE.
        if (AppUtil.isBackground) {
            PushStatEvent(PushStatEvent.Action.SHOW).apply {
                typeKey.set(pushMessage.type.toString())
                pushIdKey.set(pushMessage.pushId.toString())
            }.report()
            NotificationUtil.showPushNotification(
                PushNotification(
                    pushMessage = pushMessage,
                    channelId = getStr(R.string.channel_event)
                )
            )
        } else {
            PushStatEvent(PushStatEvent.Action.IGNORE).apply {
                typeKey.set(pushMessage.type.toString())
                pushIdKey.set(pushMessage.pushId.toString())
            }.report()
        }

    }

}
