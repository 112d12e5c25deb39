package event

import com.google.gson.annotations.SerializedName

/**
 * One web socket event for the stat server: what happened ([com.lanlatix.frame.network.stat.WebSocketEventType]),
 * a number (reason, code or rtt ms), a message and the uri; the app's config adds uid, channel and
 * network type before reporting it.
 */
data class WebSocketEvent(
    @SerializedName("what") val what: Int,
    @SerializedName("extra") val extra: Int = 0,
    @SerializedName("msg") val msg: String? = null,
    @SerializedName("uri") val uri: String? = null,
) {
    @SerializedName("uid")
    var uid: Long = 0
        private set

    @SerializedName("channel")
    var channel: String? = null
        private set

    @SerializedName("network_type")
    var networkType: String? = null
        private set

    fun setUid(uid: Long) { this.uid = uid }

    fun setChannel(channel: String?) { this.channel = channel }

    fun setNetworkType(networkType: Any?) { this.networkType = networkType?.toString() }
}
