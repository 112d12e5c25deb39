/*
 * Turns a generic download error into a PK-specific error type by matching its server code. Any
 * code without a match returns the original error unchanged, so callers always get back a usable
 * error.
 */
package app.pk.model

import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.pk.data.CannotInvitePKing
import com.lanlatix.alrivio.pk.data.InPKing
import com.lanlatix.alrivio.pk.data.ModifyInProgress
import com.lanlatix.alrivio.pk.data.NoInMatchCannotCancel
import com.lanlatix.alrivio.pk.data.PKAccepted
import com.lanlatix.alrivio.pk.data.PKInviteLimit
import com.lanlatix.alrivio.pk.data.PKInviteNoInRoom
import com.lanlatix.alrivio.pk.data.PKOver

import com.lanlatix.frame.base.DownloadError

/**
 * Each matched branch builds a fresh error object and keeps nothing from the input. For example, a
 * serverCode equal to ServerCode.PK_OVER.code yields a new PKOver().
 */
fun mapError(error: DownloadError): DownloadError {
    // The branches are checked in order, and the first code equal to serverCode wins.
    return when (error.serverCode) {
        ServerCode.MODIFY_IN_PROGRESS.code -> ModifyInProgress()
        ServerCode.PK_ACCEPTED.code -> PKAccepted()
        ServerCode.PK_OVER.code -> PKOver()
        ServerCode.IN_PKING.code -> InPKing()
        ServerCode.NOT_IN_MATCHING_CANT_CANCEL.code -> NoInMatchCannotCancel()
        ServerCode.CANT_INVITE_PKING.code -> CannotInvitePKing()
        ServerCode.NOT_IN_ROOM.code -> PKInviteNoInRoom()
        ServerCode.PK_INVITE_LIMIT.code -> PKInviteLimit()
        else -> error
    }
}
