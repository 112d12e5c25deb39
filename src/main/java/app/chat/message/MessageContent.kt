/*
 * Serves as the base for chat message contents. Each subclass passes its MessageType up to this
 * constructor and reports through isValid whether its data can be used. The JsonAdapter annotation
 * makes Gson handle every subclass through ContentParser.
 */
package app.chat.message

import com.lanlatix.alrivio.room.chat.data.ContentParser
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(ContentParser::class)
abstract class MessageContent(@SerializedName("type") private val type: MessageType) {

    abstract fun isValid(): Boolean

    override fun toString(): String {
        return "Content(type=$type)"
    }
}
