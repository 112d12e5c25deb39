package activitymessage

import com.google.gson.annotations.SerializedName

/** A page of common messages of one type (im/commonMessage/getList), as the medal history page reads it. */
data class SessionListItem(
    @SerializedName("records") val records: List<ActivityMessage> = emptyList(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("size") val size: Int = 0,
    @SerializedName("current") val current: Int = 0
)
