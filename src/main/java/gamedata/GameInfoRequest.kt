package gamedata

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.zalvovo.data.GameFlowInfoData
import com.lanlatix.alrivio.zalvovo.data.GameToNativeInfoData
import com.lanlatix.alrivio.zalvovo.data.RoundScoreInfoData
import com.lanlatix.alrivio.zalvovo.data.UnknownInfoData
import java.lang.reflect.Type

/**
 * The game's onGameData call: `{"type": code, "info": {...}}`. The type code picks the class [info]
 * is read as; a kind this app does not know is UnknownInfoData, a call without info leaves it null.
 */
@JsonAdapter(GameInfoRequest.Decoder::class)
class GameInfoRequest(
    @SerializedName("type")
    val type: Int,
    @SerializedName("info")
    val info: GameToNativeInfoData?
) {
    class Decoder : JsonDeserializer<GameInfoRequest> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): GameInfoRequest? {
            val obj = json.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            val type = obj.get("type")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
            val data = obj.get("info")?.takeUnless { it.isJsonNull } ?: return GameInfoRequest(type, null)
            val clazz = INFO_TYPES[type] ?: return GameInfoRequest(type, UnknownInfoData())
            return GameInfoRequest(type, context.deserialize<GameToNativeInfoData>(data, clazz))
        }
    }

    companion object {
        /** The info codes the game sends (CHOSEN values: the tree names only the classes). */
        val INFO_TYPES: Map<Int, Class<out GameToNativeInfoData>> = mapOf(
            1 to RoundScoreInfoData::class.java,
            2 to GameFlowInfoData::class.java
        )
    }
}
