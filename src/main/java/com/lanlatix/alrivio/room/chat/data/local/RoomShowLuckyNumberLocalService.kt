/*
 * Keeps two lucky number dialog settings in a private shared preferences file, with the current
 * user's id given to the cached service: the coin value that was set, default 0, and whether the
 * dialog was shown, default false.
 */
package com.lanlatix.alrivio.room.chat.data.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

object RoomShowLuckyNumberLocalService : CachedPreferenceService({ AppUtil.getContext().getSharedPreferences("pref_room_show_lucky_number_dialog", Context.MODE_PRIVATE) }, { ProfileModule.instance.getSelfUserId().toString() }) {

    var settingCoinValue by PrefDelegate("key_setting_coin_value", 0)//设置的金币值

    var hadShowDialog by PrefDelegate("key_had_show_dialog", false)//是否显示过
}
