/*
 * Match request; seqid and lang default to the creation time in milliseconds and the app language
 * code.
 */
package app.zalvovo

import com.lanlatix.alrivio.App
import com.google.gson.annotations.SerializedName
import gamedata.GameConfig

data class SingleRoomMatchReq(
    @SerializedName("seqid") val seqid: Long = System.currentTimeMillis(),
    @SerializedName("lang") val lang: String = App.instance.languageManager.getLanguageCode(),
    @SerializedName("gameConfigInfo") val gameConfigInfo: GameConfig
)
