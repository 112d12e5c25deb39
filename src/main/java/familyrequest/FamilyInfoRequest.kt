package familyrequest

import com.google.gson.annotations.SerializedName

/**
 * Body of family/createFamily and family/updateFamily. An update leaves null what it does not
 * change (the tag always); the join mode is a FamilyJoinMode value.
 */
data class FamilyInfoRequest(
    @SerializedName("name")
    val name: String?,
    @SerializedName("coverUrl")
    val coverUrl: String?,
    @SerializedName("announcement")
    val announcement: String?,
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("joinMode")
    val joinMode: Int?,
    @SerializedName("requirementLevel")
    val requirementLevel: Int?
)
