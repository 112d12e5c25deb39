/*
 * Maps a DownloadError by its serverCode. NOT_REGISTER becomes a new IdNoExistError and
 * NOT_SIGNED_ANCHOR becomes a new NotSignedAnchorError. Any other code returns the receiver
 * itself, unchanged.
 */
package app.profile

import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.profile.data.IdNoExistError
import com.lanlatix.alrivio.profile.data.NotSignedAnchorError
import com.lanlatix.frame.base.DownloadError

fun DownloadError.mapServerError(): DownloadError {
    var ret: DownloadError = this
    when (serverCode) {
        ServerCode.NOT_REGISTER.code -> {
            ret = IdNoExistError()
        }
        ServerCode.NOT_SIGNED_ANCHOR.code -> {
            ret = NotSignedAnchorError()
        }
    }
    return ret
}
