/*
 * Request wrapper carrying one game configuration under the key gameConfigInfo.
 */
package app.zalvovo

import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.google.gson.annotations.SerializedName

data class GameConfigReq(
    @SerializedName("gameConfigInfo") val gameConfigInfo: GameConfigInfo
)
