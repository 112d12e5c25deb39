/*
 * Extensions that add default arguments to two PlayCenterView members. The members have the same
 * parameter types, so inside each extension the member call takes precedence and the call forwards
 * to the interface instead of recursing. The extension is only chosen when a caller leaves out a
 * defaulted argument.
 */
package app.playcenter

import com.lanlatix.alrivio.module.room.data.RoomPlayCenterData
import com.lanlatix.alrivio.module.room.local.RoomLocalService
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterPartyEntrance
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterPartyType

fun PlayCenterView.getPlayCenterData(roomId: Long, force: Boolean = false) {
    getPlayCenterData(roomId, force)
}

/**
 * If fingerGuessEntrance is omitted, a FINGER_GUESSING entrance is built at each call, with its
 * new tag read from RoomLocalService.showFingerGuessNew at that moment.
 */
fun PlayCenterView.updateAdminPlayCenterData(
    data: RoomPlayCenterData,
    showFingerGuess: Boolean,
    fingerGuessEntrance: RoomPlayCenterData? = RoomPlayCenterPartyEntrance(RoomPlayCenterPartyType.FINGER_GUESSING, showNewTag = RoomLocalService.showFingerGuessNew)
) {
    updateAdminPlayCenterData(data, showFingerGuess, fingerGuessEntrance)
}
