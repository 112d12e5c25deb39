/*
 * Exposes four lookups on a LuckyGameType as extension properties: its global config type, room
 * play-center type, decoration type and room notification type. Each is nullable, so callers must
 * handle null.
 */
package com.lanlatix.alrivio.module.game

import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameType

// These delegate to the members of LuckyGameType of the same name.
val LuckyGameType.globalConfigType: GlobalConfigType?
    get() = this.globalConfigType

val LuckyGameType.roomPlayCenterType: RoomPlayCenterGameType?
    get() = this.roomPlayCenterType

val LuckyGameType.decorType: DecorType?
    get() = this.decorType

val LuckyGameType.roomNotifyType: RoomNotifyType?
    get() = this.roomNotifyType
