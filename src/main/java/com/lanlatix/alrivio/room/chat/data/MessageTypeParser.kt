/*
 * Gson adapter that writes a MessageType as its wire string and reads it back through findByType.
 * A null value is written as null, and an unrecognised string reads back as UNKNOWN rather than
 * failing.
 */
package com.lanlatix.alrivio.room.chat.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object MessageTypeParser : JsonSerializer<MessageType>, JsonDeserializer<MessageType> {

    override fun serialize(
        src: MessageType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return if (src is MessageType) {
            JsonPrimitive(src.type)
        } else {
            null
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MessageType? {
        // Null input yields null, but any string input yields a constant, because findByType falls
        // back to UNKNOWN.
        return json?.let {
            MessageType.findByType(it.asString)
        }
    }
}
