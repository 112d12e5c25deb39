/*
 * Gson model of a game's display configuration. Every field has a default, so an instance missing
 * values from the payload starts with show false and each nullable field null; offlineUrl is
 * private, so outside code cannot read it directly.
 */
package app.redpacket2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class GameShowConfig(
    @SerializedName("show")
    var show: Boolean = false,
    @GsonNullable @SerializedName("loadingUrl")
    var loadingUrl: String? = null,
    @GsonNullable @SerializedName("offlineUrl")
    private var offlineUrl: String? = null,
    @GsonNullable @SerializedName("matchChance")
    var matchChance: Int? = null,
    @GsonNullable @SerializedName("largeRTabs")
    var largeRTabs: String? = null,
    @GsonNullable @SerializedName("subConfigType")
    var subConfigType: String? = null
)
