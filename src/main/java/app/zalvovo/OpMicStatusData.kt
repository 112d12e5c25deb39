/*
 * AbstractMessage subtype pairing a uid with an integer status value.
 */
package app.zalvovo

import com.google.gson.annotations.SerializedName

data class OpMicStatusData(
    @SerializedName("uid") val uid: Long,
    @SerializedName("status") val status: Int
) : AbstractMessage()
