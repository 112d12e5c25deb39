/*
 * BriroNixLocalService holds the persisted time at which the dialog was last shown, backed by the
 * private SharedPreferences file pref_room_gift_wish, with the current user id string passed as
 * the second argument.
 */
package com.lanlatix.alrivio.room.brironix.data

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService as BaseLocalService

object BriroNixLocalService : BaseLocalService({
    AppUtil.getAppContext().getSharedPreferences("pref_room_gift_wish", Context.MODE_PRIVATE)
}, { ProfileModule.getSelfUserId().toString() }) {
    // This is epoch milliseconds, written by showBriroNixDialog and read by load(); 0 means unset.
    var showBriroNixTime: Long by PrefDelegate("key_show_gift_wish_time", 0L)
}
