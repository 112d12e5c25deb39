/*
 * Holds a roulette result line with an optional name and coin count. Only the text decides
 * validity, while equality and hash cover all three fields.
 */
package app.chat.message

import com.lanlatix.alrivio.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 *  轮盘
 */
class RouletteContent(
    @SerializedName("text")
    val text: String,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("coins")
    val coins: Int = 0
) : MessageContent(MessageType.ROULETTE) {

    /**
     * An empty text fails even when name and coins are set.
     */
    override fun isValid() = text.isNotEmpty()

    val coinsValue get() = coins

    val nameValue get() = name

    val textValue get() = text

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouletteContent) return false
        if (text != other.text) return false
        if (name != other.name) return false
        if (coins != other.coins) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + name.hashCode()
        // coins joins the hash as a raw Int: a text hash t, name hash n and 10 coins give (31t +
        // n) * 31 + 10.
        result = 31 * result + coins
        return result
    }

    override fun toString(): String {
        return "RouletteMsgContent(text:$text, name:$name, coins:$coins) ${super.toString()}"
    }
}
