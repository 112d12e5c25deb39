/*
 * Single-field Gson payload reporting whether the network is available.
 */
package app.zalvovo

import com.google.gson.annotations.SerializedName

data class NetworkStatusData(
    @SerializedName("available") val available: Boolean
)
