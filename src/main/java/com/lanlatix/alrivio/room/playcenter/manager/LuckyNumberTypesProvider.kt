/*
 * Function object that returns a new list of three party types: LUCKY_NUMBER, DICE and
 * FINGER_GUESSING, in that order.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterPartyType

internal object LuckyNumberTypesProvider : () -> List<RoomPlayCenterPartyType> {
    override fun invoke(): List<RoomPlayCenterPartyType> {
        return listOf(RoomPlayCenterPartyType.LUCKY_NUMBER, RoomPlayCenterPartyType.DICE, RoomPlayCenterPartyType.FINGER_GUESSING)
    }
}
