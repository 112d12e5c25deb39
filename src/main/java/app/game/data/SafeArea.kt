/*
 * Gson model of an area made of a Position and a ViewSize.
 */
package app.game.data

import com.google.gson.annotations.SerializedName

data class SafeArea(
    @SerializedName("position")
    val position: Position,
    @SerializedName("size")
    val size: ViewSize
)
