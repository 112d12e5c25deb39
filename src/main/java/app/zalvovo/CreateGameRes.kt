/*
 * Gson-mapped result holding a game configuration, an expiry time, a team code and a numeric
 * channel, all mutable.
 */
package app.zalvovo

import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.google.gson.annotations.SerializedName

data class CreateGameRes(
    @SerializedName("gameConfigInfo")
    var gameConfigInfo: GameConfigInfo,
    @SerializedName("gameExpireTime")
    var gameExpireTime: Long,
    @SerializedName("teamCode")
    var teamCode: String,
    @SerializedName("channel")
    var channel: Long
)
