package activitymessage

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * One common message (gift notices and the like) of im/commonMessage/getList; id and createTime as
 * the medal records of the same list name them.
 */
data class ActivityMessage(
    @SerializedName("id") val messageId: Long,
    @SerializedName("createTime") val time: Long = 0L,
    @GsonNullable @SerializedName("giftJson") val giftJson: String? = null,
    @GsonNullable @SerializedName("clickActionJson") val clickActionJson: String? = null
)
