/*
 * Keeps room party activity preferences in the private "pref_room_party_activity" file. It passes
 * CachedPreferenceService a second provider that returns the signed-in user's id as a string.
 */
package com.lanlatix.alrivio.room.partyacityity

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

object RoomPartyActivityLocalService : CachedPreferenceService(
    { AppUtil.getContext().getSharedPreferences("pref_room_party_activity", Context.MODE_PRIVATE) },
    { ProfileModule.getSelfUserId().toString() }
) {

    /**
     * 进入房间，显示升级加速入口的时间MAP
     */
    var showRoomLevelUpSpeedUpTimeMap: String by PrefDelegate(
        "key_show_room_level_up_speedup_time_map",
        ""
    )
}
