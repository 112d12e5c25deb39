/*
 * Gson request for banner configs by a list of int types, with version defaulting to 1.
 */
package party.config

import com.google.gson.annotations.SerializedName

internal data class BannerConfigReq(
    @SerializedName("types")
    val types: List<Int>,
    @SerializedName("version")
    val version: Int = 1
)
