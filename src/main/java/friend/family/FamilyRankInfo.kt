package friend.family

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.family.data.FamilyTag

/** A family in a family ranking: place, look, members, score and its ranking tags. */
data class FamilyRankInfo(
    @SerializedName("id")
    val id: Long,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("coverUrl")
    val coverUrl: String,
    @SerializedName("memberNum")
    val memberNum: Int,
    @SerializedName("score")
    val score: Long,
    @SerializedName("tags")
    val tags: List<FamilyTag>
)
