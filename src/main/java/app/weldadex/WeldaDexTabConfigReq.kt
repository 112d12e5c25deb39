/*
 * Gson-mapped request with a campaign id and an optional home tab.
 */
package app.weldadex

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class WeldaDexTabConfigReq(
    @SerializedName("campaignId")
    val campaignId: String,
    @GsonNullable
    @SerializedName("homeTab")
    val homeTab: Int?
)
