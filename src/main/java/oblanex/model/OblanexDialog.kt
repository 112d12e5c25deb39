package oblanex.model

import app.zalvovo.GameRoomData
import com.lanlatix.alrivio.module.oblanex.data.OblanexDialogParser
import com.lanlatix.alrivio.module.oblanex.data.OblanexDialogType
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson parses this class through OblanexDialogParser, so the field annotations below apply only
 * if that parser reads them.
 */
@JsonAdapter(OblanexDialogParser::class)
class OblanexDialog(@SerializedName("type") val type: OblanexDialogType) {

    @SerializedName("id")
    var dialogId: Long = 0

    @GsonNullable
    @SerializedName("data")
    var data: GameRoomData? = null
}
