/*
 * Stores red packet tab preferences in the private "red_packet" SharedPreferences file, with the
 * second lambda giving ProfileModule's self user id as a string.
 */
package com.lanlatix.alrivio.game.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

object RedPacketLocalService : CachedPreferenceService({
    val context = AppUtil.application
    context.getSharedPreferences("red_packet", Context.MODE_PRIVATE)
},{
    ProfileModule.instance.getSelfUserId().toString()
}) {
    var showGiftTabFirst by PrefDelegate<Boolean>("key_show_gift_tab_first", true)
    var showCoinRainTabFirst by PrefDelegate<Boolean>("show_coin_rain_tab_first", true)
    // Reads as tab 2 until a value is written.
    var lastRedPacketTab by PrefDelegate<Int>("last_red_packet_tab", 2)
}
