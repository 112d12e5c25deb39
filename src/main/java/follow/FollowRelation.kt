package follow

import com.google.gson.annotations.SerializedName

/**
 * One fan as the fans list (user/getFans) answers it: who, when the follow was made ([timestamp], in
 * seconds) and [badgeType] 1 for a new fan. JSON names CHOSEN: the field names.
 */
data class FollowRelation(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("timestamp")
    val timestamp: Long = 0,
    @SerializedName("badgeType")
    val badgeType: Int = 0,
)
