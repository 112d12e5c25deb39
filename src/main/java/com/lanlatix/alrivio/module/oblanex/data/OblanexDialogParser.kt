/*
 * Converts dialog JSON holding type, id and data into an OblanexDialog and back. The type code
 * picks the data class through OblanexDialogType, and the id is set on both the dialog and its
 * data.
 */
package com.lanlatix.alrivio.module.oblanex.data

import app.zalvovo.GameRoomData
import com.lanlatix.frame.data.json.fromJsonType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import oblanex.model.OblanexDialog
import java.lang.reflect.Type

object OblanexDialogParser : JsonDeserializer<OblanexDialog?>, JsonSerializer<OblanexDialog?> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): OblanexDialog? {
        val root = json?.asJsonObject ?: return null
        // A missing type rejects the whole dialog, while a missing id falls back to 0.
        val type = root["type"]?.asInt ?: return null
        val id = root["id"]?.asLong ?: 0L
        val dialogType = OblanexDialogType.getDialogType(type)
        val dialog = OblanexDialog(dialogType)
        dialog.dialogId = id
        // For type 3 with id 7, the data object is parsed as GameResultDialogData; unknown codes
        // parse it as UnknownDialogData.
        val data: Any? = root["data"]?.asJsonObject?.toString().fromJsonType<Any>(dialogType.clazz as Type)

        dialog.data = data as GameRoomData?
        dialog.data?.id = id
        return dialog
    }

    override fun serialize(src: OblanexDialog?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        if (src == null) return null
        // Emitted as the object deserialize reads back. Gson's toJson of src would come back here
        // through the class's @JsonAdapter, so the fields are written one by one.
        return JsonObject().apply {
            addProperty("type", src.type.type)
            addProperty("id", src.dialogId)
            src.data?.let { add("data", context?.serialize(it)) }
        }
    }


}
