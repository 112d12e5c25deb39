/*
 * Stores per-user super supporter flags and WhatsApp dialog counters in the private
 * "pref_super_supporter" SharedPreferences file, with the current user's id supplied as the key
 * prefix.
 */
package com.lanlatix.alrivio.operation.supersupporter.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

/**
 * Both providers are lambdas, so the prefix reads selfUserId each time the base class invokes it,
 * not once when this object is created.
 */
object SuperSupporterLocalService : CachedPreferenceService(
    preferenceProvider = {
        AppUtil.getContext().getSharedPreferences("pref_super_supporter", Context.MODE_PRIVATE)
    },
    keyPrefixProvider = {
        "${ProfileModule.instance.selfUserId}"
    }
) {
    var showFillWhatsappDialogTimes by PrefDelegate(
        "key_show_fill_whatsapp_dialog_times",
        0
    )

    var lastShowFillWhatsappDialogTime by PrefDelegate(
        "key_last_show_fill_whatsapp_dialog_time",
        0L
    )

    var isSuperSupporter by PrefDelegate(
        "key_is_super_supporter",
        false
    )

    var superSupporterMsgRead by PrefDelegate(
        "key_super_supporter_msg_read",
        false
    )

    // Set to true by SuperSupporterManager once the WhatsApp number is saved successfully.
    var hadFilledWhatsApp by PrefDelegate(
        "key_had_fill_whats_app",
        false
    )
}
