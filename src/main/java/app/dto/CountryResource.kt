/*
 * Gson-mapped country entry. The JSON key name fills the code property, alongside icon URL,
 * resource ID, version, status and hot.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class CountryResource(
    @SerializedName("iconUrl")
    var iconUrl: String,
    @SerializedName("name")
    var code: String,
    @SerializedName("resourceId")
    var resourceId: Int,
    @SerializedName("version")
    var version: Int,
    @SerializedName("status")
    var status: Int,
    @SerializedName("hot")
    var hot: Int
)
