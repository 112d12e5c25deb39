/*
 * Gson model of an UNO dialog. Its type is fixed in the constructor, while id and room data are
 * mutable fields. UnoDialogParser, named in @JsonAdapter, does its JSON conversion.
 */
package uno

import app.zalvovo.GameRoomData
import com.lanlatix.alrivio.module.uno.data.UnoDialogParser
import com.lanlatix.alrivio.module.uno.data.UnoDialogType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(UnoDialogParser::class)
class UnoDialog constructor(
    @SerializedName("type")
    val type: UnoDialogType
) {

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("data")
    var data: GameRoomData? = null

}
