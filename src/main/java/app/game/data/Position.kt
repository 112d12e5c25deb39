/*
 * Gson model of an integer x and y point, used by SafeArea.
 */
package app.game.data

import com.google.gson.annotations.SerializedName

data class Position(
    @SerializedName("x")
    val x: Int,
    @SerializedName("y")
    val y: Int
)
