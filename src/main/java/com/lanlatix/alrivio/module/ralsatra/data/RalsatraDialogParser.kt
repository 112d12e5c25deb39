package com.lanlatix.alrivio.module.ralsatra.data

import app.ralsatra.state.RalsatraDialog
import app.zalvovo.GameRoomData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.lanlatix.frame.data.json.fromJsonType
import com.lanlatix.alrivio.module.oblanex.data.OblanexDialogType as RalsatraDialogType
import java.lang.reflect.Type

/**
 * Reads the game's showDialog payload {"type", "id", "data"}: data is parsed as the class of its
 * dialog type (the game platform's dialog codes, as Oblanex's parser reads them) and gets the id.
 */
object RalsatraDialogParser : JsonDeserializer<RalsatraDialog?>, JsonSerializer<RalsatraDialog?> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): RalsatraDialog? {
        val root = json?.asJsonObject ?: return null
        // A missing type drops the whole dialog; a missing id falls back to 0.
        val type = root["type"]?.asInt ?: return null
        val dialogType = RalsatraDialogType.getDialogType(type)
        val dialog = RalsatraDialog(dialogType)
        dialog.id = root["id"]?.asLong ?: 0L
        dialog.data = root["data"]?.asJsonObject?.toString().fromJsonType<GameRoomData>(dialogType.clazz as Type)
        dialog.data?.id = dialog.id
        return dialog
    }

    override fun serialize(src: RalsatraDialog?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        if (src == null) return null
        // Written as the object deserialize reads back; Gson's toJson of src would come back here
        // through the class's @JsonAdapter.
        return JsonObject().apply {
            addProperty("type", src.type.type)
            addProperty("id", src.id)
            src.data?.let { add("data", context?.serialize(it)) }
        }
    }
}
