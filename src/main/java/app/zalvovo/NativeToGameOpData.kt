/*
 * Pairs an integer op code with an AbstractMessage payload under keys op and data.
 */
package app.zalvovo

import com.google.gson.annotations.SerializedName

data class NativeToGameOpData(
    @SerializedName("op") val op: Int,
    @SerializedName("data") val data: AbstractMessage
)
