package com.lanlatix.alrivio.module.ralsatra.data

import app.ralsatra.state.RalsatraDialog
import app.zalvovo.GameRoomData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.lanlatix.frame.data.json.fromJsonType
import com.lanlatix.frame.data.json.toJson2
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
        return JsonPrimitive(src.toJson2())
    }
}
