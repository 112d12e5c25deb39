/*
 * Gson-mapped config that holds a single game type value.
 */
package app.weldadex

import com.google.gson.annotations.SerializedName

data class WeldaDexConfig(
    @SerializedName("gameType")
    val gameType : Int
)
