/*
 * Gson request body pairing a phone model string with an integer scene.
 */
package app.profile

import com.google.gson.annotations.SerializedName

data class ReportUserPhoneModelReq(
    @SerializedName("phoneModel") val phoneModel: String,
    @SerializedName("scene") val scene: Int
)
