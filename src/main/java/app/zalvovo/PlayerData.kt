/*
 * Immutable Gson-mapped holder of a single uid under the key uid.
 */
package app.zalvovo

import com.google.gson.annotations.SerializedName

data class PlayerData(
    @SerializedName("uid")
    val uid: Long,
)
