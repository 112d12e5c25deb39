/*
 * Groups one game's optional decoration, room play-center, room notification, global-config and PK
 * types with its channel string; each type defaults to null and the channel defaults to "unknown".
 */
package com.lanlatix.alrivio.module.game

import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.pk.data.GamePKType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameType

/** 游戏绑定数据 */
data class GameBindings(
    /** 装扮 */
    val decorType: DecorType? = null,
    /** 房间游戏 */
    val playCenterType: RoomPlayCenterGameType? = null,
    val notifyType: RoomNotifyType? = null,
    val globalConfigType: GlobalConfigType? = null,
    /** 游戏渠道 */
    val gameChannel: String = "unknown",
    /** PK */
    val pkType: GamePKType? = null,
) {
    /**
     * The log text starts with LuckGameBindings and uses shortened field names instead of the
     * default data-class form.
     */
    override fun toString(): String {
        return "LuckGameBindings(decor=$decorType, playCenter=$playCenterType, notify=$notifyType, global=$globalConfigType, gameChannel=$gameChannel, pkType=$pkType)"
    }
}
