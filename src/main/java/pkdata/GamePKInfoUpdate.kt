package pkdata

import com.google.gson.annotations.SerializedName

/**
 * Whether the room may play one kind of game PK (mic_charm/pkGameList): [type] a GamePKType value,
 * [supported] false removes it from the choice. JSON names CHOSEN.
 */
data class GamePKInfoUpdate(
    @SerializedName("type")
    val type: Int,
    @SerializedName("supported")
    val supported: Boolean = true
)
