/*
 * Identifies a channel by its RTC engine type, channel name and user id.
 */
package media.rtc

import com.lanlatix.frame.media.data.RtcType

data class RtcChannelInfo(var rtcType: RtcType, var channel: String, var uid: Long)
