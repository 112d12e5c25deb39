package friend.family

import com.google.gson.annotations.SerializedName
import diff.DiffCallback

/**
 * A season star of a family (family/getFamilyStar): the member at the top of one score type
 * (FamilySeasonScoreType); uid 0 = nobody yet.
 */
data class FamilyMedalItem(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("avatarUrl")
    val avatarUrl: String,
    @SerializedName("scoreType")
    val scoreType: Int
) : DiffCallback
