/*
 * Outgoing content whose text and pictures may each be null.
 */
package moment2

import com.google.gson.annotations.SerializedName

data class ContentReq(
    @SerializedName("text") val text: String?,
    @SerializedName("pics") val pics: List<String>?,
)
