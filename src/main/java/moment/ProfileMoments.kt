/*
 * A Gson model pairing a count with optional text and an optional list of strings under pics.
 */
package moment

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

public data class ProfileMoments(
    @SerializedName("count") val count: Int,
    @SerializedName("text") val text: String?,
    @GsonNullable @SerializedName("pics") val pics: List<String>?
)
