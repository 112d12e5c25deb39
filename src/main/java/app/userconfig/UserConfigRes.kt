/*
 * Gson response holding config values keyed by their integer config type, along with a ts.
 */
package app.userconfig

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class UserConfigRes(
    @Must
    @SerializedName("configs")
    var configs: Map<Int, String>,
    @SerializedName("ts")
    var ts: Long
)
