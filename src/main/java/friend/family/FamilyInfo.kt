package friend.family

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.family.data.FamilyMedal
import com.lanlatix.alrivio.module.family.data.FamilyTag

/**
 * A family as family/getUserFamilyInfo and the create, update and join requests answer it. isOwner
 * and isMember are the requesting user's relation to it; joinMode is a FamilyJoinMode.mode and
 * joinLevelLimit the level a user needs to join (0 = any).
 */
data class FamilyInfo(
    @SerializedName("familyId")
    val familyId: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("coverUrl")
    val coverUrl: String,
    @SerializedName("announcement")
    val announcement: String,
    @SerializedName("memberCount")
    val memberCount: Int,
    @SerializedName("maxMembers")
    val maxMembers: Int,
    @SerializedName("medals")
    val medals: List<FamilyMedal>,
    @SerializedName("tags")
    val tags: List<FamilyTag>,
    @SerializedName("isOwner")
    val isOwner: Boolean,
    @SerializedName("isMember")
    val isMember: Boolean,
    @SerializedName("joinMode")
    val joinMode: Int,
    @SerializedName("joinLevelLimit")
    val joinLevelLimit: Int
) {
    companion object {
        /** The header row of the detail page until the family loads. */
        fun placeholder(): FamilyInfo = FamilyInfo(0L, "", "", "", 0, 0, emptyList(), emptyList(), false, false, 0, 0)
    }
}
