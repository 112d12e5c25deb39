/*
 * Listens for "ANCHOR_MESSAGE_NOTIFY" network messages and shows a routed dialog for supporter
 * WhatsApp notifications on the current activity. The shared instance subscribes its listener in
 * init, so nothing is received until supporterWhatsAppManager is first accessed. Matching messages
 * go to postShowDialog, which switches to the main thread and looks up the dialog fragment through
 * Router. It then passes the message text, title and whole notify data as arguments.
 */
package com.lanlatix.alrivio.operation.supersupporter.manager

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageType
import com.lanlatix.alrivio.module.operation.supersupporter.data.SupporterMessageNotifyData

/**
 * Created on first access; the network subscription starts only then.
 */
val supporterWhatsAppManager by lazy {
    SupporterWhatsAppManager()
}

class SupporterWhatsAppManager {

    private val messageListener = object : UriSubscriber<SupporterMessageNotifyData>() {
        override val uri: String get() {
            return "ANCHOR_MESSAGE_NOTIFY"
        }

        override fun filter(data: SupporterMessageNotifyData?): Boolean {
            // Null payloads are dropped here, which lets onReceive take a non-null parameter.
            return data != null
        }

        override fun onReceive(data: SupporterMessageNotifyData) {
            // Other message types arriving on the same uri are ignored.
            if (data.messageType == AnchorMessageType.SUPPORTER_WHATSAPP_NOTIFY.type) {
                postShowDialog(data)
            }
        }
    }

    init {
        App.instance().networkService.subscribe(messageListener)
    }

    private fun postShowDialog(data: SupporterMessageNotifyData) {
        runOnMainThread {
            // With no FragmentActivity in front, the notification is dropped rather than queued.
            val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return@runOnMainThread
            val supportFragmentManager = activity.supportFragmentManager ?: return@runOnMainThread
            // Router may return null, in which case nothing is shown.
            val dialog = Router.getFragment("/operation/supporter_whatsapp_dialog") as BaseDialogFragment?
            dialog ?: return@runOnMainThread
            dialog.arguments = Bundle().apply {
                // Text and title are null when messageBodyInfo is null; the full data also goes
                // along as a Parcelable.
                putString("extra_source_text", data.messageBodyInfo?.text)
                putString("extra_source_title", data.messageBodyInfo?.title)
                putParcelable("extra_source_notify_data", data)
            }
            dialog.show(supportFragmentManager)
        }
    }
}
