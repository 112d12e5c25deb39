/*
 * Holds an error's engine type and numeric code; the message, error kind and path default to
 * empty, ERR_UNDO and COMMON.
 */
package media.rtc

import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.RtcErrorPath
import com.lanlatix.frame.media.rtc.WeNextRtcError

data class RtcError(
    val rtcType: RtcType,
    val code: Long,
    val msg: String = "",
    val error: WeNextRtcError = WeNextRtcError.ERR_UNDO,
    val errorPath: RtcErrorPath = RtcErrorPath.COMMON
)
