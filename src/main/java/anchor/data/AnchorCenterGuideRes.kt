/*
 * Gson-mapped response that carries the guide text as a list of strings.
 */
package anchor.data

import com.google.gson.annotations.SerializedName

data class AnchorCenterGuideRes(
    @SerializedName("guideInfo")
    val guideInfo: List<String>,
)
