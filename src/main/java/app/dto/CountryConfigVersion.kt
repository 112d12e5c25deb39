/*
 * Gson-mapped pair of a country resource ID and its version.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class CountryConfigVersion(
    @SerializedName("resourceId")
    val id: Int,
    @SerializedName("version")
    val version: Int
)
