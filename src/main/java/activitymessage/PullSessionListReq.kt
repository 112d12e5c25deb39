package activitymessage

import com.google.gson.annotations.SerializedName

data class PullSessionListReq(
    @SerializedName("localSessionInfo")
    val localSessionInfo: List<SessionKey>,
    @SerializedName("seqId")
    val seqId: Long = 0
)
