package com.lanlatix.alrivio.room.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService as BasePreference

/**
 * The file is "pref_room". The second lambda supplies the current account uid as text.
 */
object RoomLocalService : BasePreference(
    {
        AppUtil.appContext.getSharedPreferences("pref_room", Context.MODE_PRIVATE)
    },
    {
        "${ProfileModule.getSelfUid()}"
    }
) {

    // 我的房间信息
    var myRoomInfo by PrefDelegate("key_my_room_info", "")

}
