package ludodata

import app.zalvovo.AbstractMessage
import com.google.gson.annotations.SerializedName

/** The op data of NativeToGameOp.OP_PLAYER_SPEAKING: a seated player's speaking state, 1 speaking, 0 silent. */
data class PlayerSpeakingParams(
    @SerializedName("uid") val uid: Long,
    @SerializedName("isSpeaking") val isSpeaking: Int
) : AbstractMessage()
