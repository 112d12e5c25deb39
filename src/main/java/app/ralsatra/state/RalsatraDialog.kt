/*
 * Model for a dialog payload with a required type, a numeric id and optional game room data. Gson
 * fills it from the JSON fields type, id and data.
 */
package app.ralsatra.state

import app.zalvovo.GameRoomData
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraDialogParser
import com.lanlatix.alrivio.module.oblanex.data.OblanexDialogType as RalsatraDialogType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson deserializes this class through RalsatraDialogParser instead of its reflective adapter.
 */
@JsonAdapter(RalsatraDialogParser::class)
class RalsatraDialog(@SerializedName("type") val type: RalsatraDialogType) {
    /**
     * The id stays 0 and data stays null until they are assigned.
     */
    @SerializedName("id")
    var id: Long = 0L

    @SerializedName("data")
    var data: GameRoomData? = null
}
