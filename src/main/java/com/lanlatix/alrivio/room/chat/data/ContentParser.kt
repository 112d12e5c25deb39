/*
 * Gson adapter for MessageContent values that are stored as a JSON string holding an object.
 * deserialize reads that string, takes its "type" field, uses MessageType to pick a content class,
 * and parses the whole string into that class. Type strings that match no entry fall back to
 * UnknownMsgContent. serialize does the reverse and wraps the content's JSON in a string
 * primitive.
 */
package com.lanlatix.alrivio.room.chat.data

import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import app.chat.message.MessageContent
import com.lanlatix.frame.util.TextUtil
import java.lang.reflect.Type

object ContentParser : JsonDeserializer<MessageContent>, JsonSerializer<MessageContent> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MessageContent? {
        json?.asString?.let { jsonString ->
            val jsonObject = TextUtil.parseJSONObject(jsonString)
            jsonObject?.optString("type")?.let { type ->
                val clazz = MessageType.getClazzByType(type)
                // The whole string is parsed, not just the type, so the chosen class receives
                // every field of the object.
                val obj = jsonString.fromJson(clazz)
                return obj as MessageContent?
            }
        }
        // Reached when json is null or when the string parser or the "type" lookup yields null.
        return null
    }

    override fun serialize(
        src: MessageContent?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return src?.let {
            // The content is written as one escaped string, not a nested object, which is the same
            // form deserialize expects to read.
            JsonPrimitive(it.toJson())
        }
    }
}
