/*
 * Message preferences kept in the private "pref_message" SharedPreferences file. The current
 * user's id, as a string, is passed to CachedPreferenceService along with it.
 */
package com.lanlatix.alrivio.message.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

object MessageLocalService : CachedPreferenceService(
    { AppUtil.getApp().getSharedPreferences("pref_message", Context.MODE_PRIVATE) },
    { "${ProfileModule.getSelfUserId()}" }
) {
    // The hidden-session tip defaults to shown, while the custom-id gift toast defaults to off.
    var showHideSessionTips: Boolean by PrefDelegate("key_show_hide_session_tips", true)
    var customIdGiftToast: Boolean by PrefDelegate("key_custom_id_gift_toast", false)
}
