/*
 * Gson request body with a required game type and an optional room type; both fields are private,
 * so they are read only through serialization.
 */
package app.redpacket2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class GameBetCoinsReq(
    @SerializedName("gameType") private val gameType: Int,
    @GsonNullable @SerializedName("gameRoomType") private val gameRoomType: Int?
)
