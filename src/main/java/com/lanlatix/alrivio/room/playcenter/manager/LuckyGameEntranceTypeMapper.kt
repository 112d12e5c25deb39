/*
 * Function object that returns a lucky game type's roomPlayCenterType, which may be null.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameType

internal object LuckyGameEntranceTypeMapper : (LuckyGameType) -> RoomPlayCenterGameType? {
    override fun invoke(value: LuckyGameType): RoomPlayCenterGameType? = value.roomPlayCenterType
}
