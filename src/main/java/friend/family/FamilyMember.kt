package friend.family

import com.google.gson.annotations.SerializedName

/** A member in the family contribution list: rank (1-3 get medals), profile and score. */
data class FamilyMember(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatarUrl")
    val avatarUrl: String,
    @SerializedName("score")
    val score: Long
)
