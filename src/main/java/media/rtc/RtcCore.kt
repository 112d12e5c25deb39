package media.rtc

interface RtcCore {
    val callId: Int

    /** 播放音量  */
    val playoutVolume: Int

    /** 设置播放音量  */
    fun setPlayoutVolume(volume: Int): Int

    /** 设置采集音量  */
    fun setCaptureVolume(volume: Int): Int

    /**
     * Takes an Int uid, whereas joinChannel and RtcChannelInfo use Long uids.
     */
    fun joinChannelWithOptions(
        channelId: String, mutePublish: Boolean, mutePlay: Boolean,
        uid: Int
    ): Int

    fun setPlaybackRoute(audioRoute: Int): Int

    val captureVolume: Int

    fun setRemoteVolume(volume: Int): Int

    val engineVersion: Int
    val networkType: Int

    val errorCode: Int
}
