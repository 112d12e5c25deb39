/*
 * Turns the game's op message into a typed request: Gson routes GameOpRequest through Decoder,
 * which reads the numeric op and picks the class for opData from OP_TYPES. A known op always gets
 * an opData object. It is decoded from the sent fields, or from an empty object when opData is
 * missing or JSON null, so that class's defaults fill it. An unknown op keeps its code but carries
 * no data, so callers switch on op and cast opData to the class OP_TYPES lists for it.
 */
package gamedata

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.zalvovo.data.BackToHallOpData
import com.lanlatix.alrivio.zalvovo.data.ClickAvatarOpData
import com.lanlatix.alrivio.zalvovo.data.ClickEmotionOpData
import com.lanlatix.alrivio.zalvovo.data.ClickExitOpData
import com.lanlatix.alrivio.zalvovo.data.ClickMessageOpData
import com.lanlatix.alrivio.zalvovo.data.ClickMicOpData
import com.lanlatix.alrivio.zalvovo.data.GameToNativeOpData
import com.lanlatix.alrivio.zalvovo.data.PlaySoundOpData
import com.lanlatix.alrivio.zalvovo.data.ShowGameRuleOpData
import com.lanlatix.alrivio.zalvovo.data.ShowTrophyOpData
import com.lanlatix.alrivio.zalvovo.data.StartGameOpData
import com.lanlatix.alrivio.zalvovo.data.ShowNewUserTaskOpData
import com.lanlatix.alrivio.zalvovo.data.StopSoundOpData
import com.lanlatix.alrivio.zalvovo.data.SwitchSoundOpData
import com.lanlatix.alrivio.zalvovo.data.SwitchVibrateOpData
import com.lanlatix.alrivio.zalvovo.data.VibrateOpData
import java.lang.reflect.Type
import ludodata.SettingClickOp

/**
 * The game's onGameOp call: `{"op": code, "opData": {...}}`, the reverse of NativeToGameOpData. The
 * op code picks the class [opData] is read as; an unknown code, or no opData, leaves it null.
 */
@JsonAdapter(GameOpRequest.Decoder::class)
class GameOpRequest(
    @SerializedName("op")
    val op: Int,
    @SerializedName("opData")
    val opData: GameToNativeOpData?
) {
    class Decoder : JsonDeserializer<GameOpRequest> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): GameOpRequest? {
            // Anything but a JSON object, such as an array or a bare number, decodes to a null
            // request.
            val obj = json.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            // A missing or non-primitive op becomes 0, which OP_TYPES lacks, so such a message
            // ends with null opData.
            val op = obj.get("op")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
            // A game that sends an op without fields may leave opData out.
            val data = obj.get("opData")?.takeUnless { it.isJsonNull } ?: com.google.gson.JsonObject()
            // Example: {"op":99} returns GameOpRequest(99, null) without reading opData at all.
            val clazz = OP_TYPES[op] ?: return GameOpRequest(op, null)
            // Example: {"op":5} with no opData decodes an empty object as VibrateOpData.
            return GameOpRequest(op, context.deserialize<GameToNativeOpData>(data, clazz))
        }
    }

    /**
     * Codes 1 to 16 each map to exactly one data class, so a code never has two readings.
     */
    companion object {
        /** The op codes the game sends (CHOSEN values: the tree names only the classes). */
        val OP_TYPES: Map<Int, Class<out GameToNativeOpData>> = mapOf(
            1 to ShowTrophyOpData::class.java,
            2 to PlaySoundOpData::class.java,
            3 to StopSoundOpData::class.java,
            4 to SwitchSoundOpData::class.java,
            5 to VibrateOpData::class.java,
            6 to SwitchVibrateOpData::class.java,
            7 to ClickAvatarOpData::class.java,
            8 to ClickMicOpData::class.java,
            9 to ClickEmotionOpData::class.java,
            10 to ClickMessageOpData::class.java,
            11 to ClickExitOpData::class.java,
            12 to ShowGameRuleOpData::class.java,
            13 to BackToHallOpData::class.java,
            14 to StartGameOpData::class.java,
            15 to ShowNewUserTaskOpData::class.java,
            16 to SettingClickOp::class.java
        )
    }
}
