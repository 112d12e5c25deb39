/*
 * Holds one game kept on the device: a timestamp, its game config and the record as a string,
 * under the JSON keys ts, game_config and game_record.
 */
package com.lanlatix.alrivio.newludo.data

import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.google.gson.annotations.SerializedName

data class LocalGameRecord(
    @SerializedName("ts") var ts: Long,
    @SerializedName("game_config") var gameConfig: GameConfigInfo,
    @SerializedName("game_record") var gameRecord: String
)
