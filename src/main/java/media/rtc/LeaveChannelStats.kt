package media.rtc

/** The RTC engine's figures of a channel session when it is left: seconds in it, kbit/s sent and received, delays in ms. */
data class LeaveChannelStats(
    val totalDuration: Int,
    val txAudioKBitRate: Int,
    val rxAudioKBitRate: Int,
    val lastmileDelay: Int,
    val gatewayRtt: Int,
)
