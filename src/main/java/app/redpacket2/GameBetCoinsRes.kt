/*
 * Gson response that maps each Int room type key to its GameBetCoinsData.
 */
package app.redpacket2

import com.google.gson.annotations.SerializedName

data class GameBetCoinsRes(
    @SerializedName("gameRoomTypeMap")
    var gameRoomTypeMap: Map<Int, GameBetCoinsData>
)
