/*
 * Gson-mapped response holding a single show flag from the "show" key.
 */
package app.redpacket2

import com.google.gson.annotations.SerializedName

data class LuckyFruitShowRes(
    @SerializedName("show") val show: Boolean
)
