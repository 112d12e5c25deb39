/*
 * Width and height pair that Gson maps to and from the JSON keys width and height.
 */
package app.game.data

import com.google.gson.annotations.SerializedName

data class ViewSize(
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
)
