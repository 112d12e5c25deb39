package media.rtc

/** How loud a user speaks now: [volume] 0..255 as the RTC engine gives it, [vad] 1 while voice is detected. */
data class VolumeInfo(val uid: Long, val volume: Int, val vad: Int)
