/*
 * Holds two red packet game strings in the private "pref_game" preferences, each read and written
 * through a delegate that defaults to an empty string.
 */
package com.lanlatix.alrivio.game.redpacket.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

internal object GameLocalService : CachedPreferenceService({
    AppUtil.getApp().getSharedPreferences("pref_game", Context.MODE_PRIVATE)
}, {
    ProfileModule.getSelfUserId().toString()
}) {

    var gameShowConfigMap: String by PrefDelegate("key_game_show_config_map", "")
    var curRedPacket: String by PrefDelegate("key_cur_red_packet", "")

}
