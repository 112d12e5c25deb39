package anchor.data

import com.google.gson.annotations.SerializedName

/**
 * A user's roles towards agencies (anchor/getAgencyInfo): the anchor info when the user is an
 * anchor, the agency-manager info when the user runs an agency; null when not. JSON names CHOSEN.
 */
data class AgencyUserInfo(
    @SerializedName("anchorInfo")
    val anchorInfo: AnchorInfo? = null,
    @SerializedName("agencyManagerInfo")
    val agencyManagerInfo: AgencyManagerInfo? = null,
)
