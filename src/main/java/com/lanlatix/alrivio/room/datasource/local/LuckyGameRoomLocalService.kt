/*
 * Keeps lucky-game UI flags in the pref_lucky_game_room SharedPreferences through PrefDelegate
 * properties. The new-tag flags start true, and clearNewTag switches them off. isShowNewTag reads
 * them, so a game's tag stays visible until it is cleared for that game type.
 */
package com.lanlatix.alrivio.room.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

/**
 * 房间幸运游戏
 */
object LuckyGameRoomLocalService : CachedPreferenceService(
    { AppUtil.getContext().getSharedPreferences("pref_lucky_game_room", Context.MODE_PRIVATE) },
    { ProfileModule.getSelfUserId().toString() }
) {
    /** 幸运水果是否显示new标签 **/
    var showNewTagLuckyFruit by PrefDelegate("key_show_new_tag_lucky_fruit", true)

    // New-tag flag for the UEFA game, which defaults to true.
    var showNewTagUEFA by PrefDelegate("key_show_new_tag_uefa", true)

    /** 幸运游戏tab是否点击过 **/
    var luckyGameRoomTabClick by PrefDelegate("key_lucky_game_room_tab_click", false)

    /** 幸运房间页面切换页签是否点击过 **/
    var luckyGameRoomSwitchTabClick by PrefDelegate("key_lucky_game_room_switch_tab_click", false)

    /**
     * 清除new tag标签
     */
    fun clearNewTag(gameType: LuckyGameType) {
        // Only LUCKY_FRUIT and UEFA have flags, so other game types are ignored.
        when(gameType) {
            LuckyGameType.LUCKY_FRUIT -> showNewTagLuckyFruit = false
            LuckyGameType.UEFA -> showNewTagUEFA = false
            else -> {}
        }
    }

    // Game types without a flag always report false, so no tag is shown for them.
    fun isShowNewTag(gameType: LuckyGameType):Boolean {
        return when(gameType) {
            LuckyGameType.LUCKY_FRUIT -> showNewTagLuckyFruit
            LuckyGameType.UEFA -> showNewTagUEFA
            else -> false
        }
    }

}
