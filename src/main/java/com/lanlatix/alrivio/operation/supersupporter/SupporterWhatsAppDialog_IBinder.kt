/*
 * Copies fragment arguments into SupporterWhatsAppDialog's fields when it is injected. A text or
 * title value only replaces the field when the argument is present, but the notify data is
 * replaced whenever an arguments bundle exists.
 */
package com.lanlatix.alrivio.operation.supersupporter

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.operation.supersupporter.data.SupporterMessageNotifyData

class SupporterWhatsAppDialog_IBinder : RouterBinder {
    override fun bind(`object`: Any) {
        `object` as SupporterWhatsAppDialog
        `object`.dialogText = `object`.arguments?.getString("extra_source_text") ?: `object`.dialogText
        `object`.dialogTitle = `object`.arguments?.getString("extra_source_title") ?: `object`.dialogTitle
        `object`.supporterMessageNotifyData = if (`object`.arguments == null) {
            `object`.supporterMessageNotifyData
        } else {
            // If the bundle lacks this key or holds another type, the result is null and any
            // earlier value is lost.
            `object`.arguments?.getParcelable<Parcelable>("extra_source_notify_data") as? SupporterMessageNotifyData
        }
    }
}
