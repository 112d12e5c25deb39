/*
 * Gson model with a single show flag, which is false unless the payload sets it.
 */
package app.redpacket2

import com.google.gson.annotations.SerializedName

data class SlotConfigInfo(
    @SerializedName("show")
    var show: Boolean = false
)
