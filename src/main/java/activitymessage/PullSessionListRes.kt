package activitymessage

import com.google.gson.annotations.SerializedName

data class PullSessionListRes(
    @SerializedName("localSessionInfo") var localSessionInfo: List<SessionListItemData>,
    @SerializedName("seqId") var seqId: Long,
)
