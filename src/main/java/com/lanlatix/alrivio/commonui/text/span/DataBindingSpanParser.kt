package com.lanlatix.alrivio.commonui.text.span

import app.spans.AtUserSpan
import app.spans.DataBindingSpan
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Gson adapter of DataBindingSpan: the JSON's "spanType" picks the subclass; a span of a type this
 * build doesn't know reads as null. Each span is written with its own fields, spanType and range.
 */
class DataBindingSpanParser : JsonDeserializer<DataBindingSpan>, JsonSerializer<DataBindingSpan> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DataBindingSpan? {
        val obj = json as? JsonObject ?: return null
        val type = context.deserialize<DataBindingSpanType?>(obj.get("spanType"), DataBindingSpanType::class.java)
        val span: DataBindingSpan = when (type) {
            DataBindingSpanType.AT_USER -> AtUserSpan(obj.get("uid")?.asLong ?: 0L, obj.get("name")?.asString ?: "")
            null -> return null
        }
        span.start = obj.get("start")?.asInt ?: 0
        span.end = obj.get("end")?.asInt ?: 0
        return span
    }

    override fun serialize(src: DataBindingSpan, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val obj = JsonObject()
        when (src) {
            is AtUserSpan -> {
                obj.addProperty("uid", src.uid)
                obj.addProperty("name", src.name)
            }
        }
        obj.add("spanType", context.serialize(src.spanType))
        obj.addProperty("start", src.start)
        obj.addProperty("end", src.end)
        return obj
    }
}
