/*
 * Keeps two timestamps, the last room entry time and the last room share time, in the private
 * "pref_level" preferences. Each starts at 0 until it is first updated. The base service receives
 * a preferences factory and a function returning the current user's id as text. The public getters
 * and update methods only read and write the two delegated properties.
 */
package com.lanlatix.alrivio.level.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

object LevelLocalService : CachedPreferenceService({
    AppUtil.application.getSharedPreferences("pref_level", Context.MODE_PRIVATE)
}, {
    ProfileModule.instance.getSelfUserId().toString()
}) {
    private const val KEY_ENTER_ROOM_TIME = "key_enter_room_time"
    private const val KEY_SHARE_ROOM_TIME= "key_share_room_time"
    // Default 0L is what the getters return before any update.
    private val enterRoomTimePref = PrefDelegate(KEY_ENTER_ROOM_TIME, 0L)
    private val shareRoomTimePref = PrefDelegate(KEY_SHARE_ROOM_TIME, 0L)


    private var enterRoomTime by enterRoomTimePref
    private var shareRoomTime by shareRoomTimePref

    fun getEnterRoomTime2(): Long {
        return enterRoomTime
    }

    fun getShareRoomTime2(): Long {
        return shareRoomTime
    }

    fun updateEnterRoomTime(time: Long) {
        enterRoomTime = time
    }

    fun updateShareRoomTime(time: Long) {
        shareRoomTime = time
    }
}
