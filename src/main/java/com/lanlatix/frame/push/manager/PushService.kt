package com.lanlatix.frame.push.manager

import app.log.Logger
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import push.api.DeviceTokenReq
import push.api.PushApi
import pushapi.PushCallback
import pushdata.PushMessage

/** The app's push service (App.InitPush): Firebase Cloud Messaging, handed on to the app's [PushCallback]. */
val pushService: PushService by lazy { PushService() }

class PushService {
    private var callback: PushCallback? = null
    private var token: String? = null

    /** Sets where messages and tokens go, then asks Firebase for the current token. */
    fun setCallback(callback: PushCallback) {
        this.callback = callback
        // Firebase Messaging needs the default FirebaseApp (the google-services config); without
        // one the app gets no token and no pushes.
        if (FirebaseApp.getApps(AppUtil.getContext()).isEmpty()) {
            Logger.w(TAG, "no FirebaseApp, push is off")
            return
        }
        FirebaseMessaging.getInstance().token.addOnSuccessListener { onNewToken(it) }
    }

    fun onNewToken(token: String) {
        this.token = token
        callback?.onNewToken(token)
        reportToken()
    }

    /** Sends the token to the server while someone is logged in. */
    fun reportToken() {
        val callback = callback ?: return
        val token = token ?: return
        if (!callback.isLoggedIn) return
        CoroutineScope(Dispatcher.io).launch {
            val ret = callback.network.createHttpApi(PushApi::class.java).reportDeviceToken(DeviceTokenReq(token))
            Logger.i(TAG, "reportDeviceToken", ret)
        }
    }

    fun onMessageReceived(data: Map<String, String>) {
        val message = toPushMessage(data)
        Logger.i(TAG, "onMessageReceived", message)
        callback?.onPushMessageReceived(message)
    }

    companion object {
        private const val TAG = "tag_push"
        private val KEYS = setOf("push_id", "type", "title", "content", "img_url", "link", "timestamp", "expire_time")

        /** A data message's keys: push_id, type, title, content, img_url, link, timestamp, expire_time; the rest go to extras. */
        fun toPushMessage(data: Map<String, String>): PushMessage {
            val timestamp = data["timestamp"]?.toLongOrNull() ?: System.currentTimeMillis()
            return PushMessage(
                builtInDate = timestamp,
                pushType = data["type"]?.toLongOrNull() ?: 0L,
                title = data["title"],
                content = data["content"],
                imgUrl = data["img_url"],
                externJs = data["link"],
                extras = data.filterKeys { it !in KEYS },
                pushId = data["push_id"]?.toLongOrNull() ?: timestamp,
                expireTime = data["expire_time"]?.toLongOrNull() ?: 0L,
            )
        }
    }
}

/** Firebase's entry point (manifest: com.google.firebase.MESSAGING_EVENT). */
class AppMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        pushService.onNewToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        pushService.onMessageReceived(message.data)
    }
}
