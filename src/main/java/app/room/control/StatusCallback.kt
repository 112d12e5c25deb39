/*
 * Optional callback for RoomSession.joinChannel, giving an error string or a result with a
 * DownloadError.
 */
package app.room.control

import com.lanlatix.frame.base.DownloadError

interface StatusCallback {
    fun onError(p0: String)

    fun onResult(p0: String, p1: DownloadError)
}
