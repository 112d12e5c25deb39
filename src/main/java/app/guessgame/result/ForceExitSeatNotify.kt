/*
 * Gson-mapped payload holding one Boolean read from the "fromSystem" key.
 */
package app.guessgame.result

import com.google.gson.annotations.SerializedName

data class ForceExitSeatNotify(
    @SerializedName("fromSystem")
    val fromSystem: Boolean
)
