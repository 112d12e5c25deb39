package activitymessage

import com.google.gson.annotations.SerializedName

/**
 * A session as the client holds it locally: its id and how far each of its two message streams
 * has been read. Sent with PullSessionListReq so the server answers with what changed.
 */
data class SessionKey(
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("readOffset") val readOffset: Long,
    @SerializedName("official1V1ReadOffset") val official1V1ReadOffset: Long
)
