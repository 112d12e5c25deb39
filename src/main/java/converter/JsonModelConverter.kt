/*
 * Room type converter that stores a ChatMessage as a JSON string and rebuilds it with Gson, using
 * a private TypeToken to supply the target type.
 */
package converter

import activitymessage.ChatMessage
import androidx.room.TypeConverter
import app.AppHolder
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson2
import com.google.gson.reflect.TypeToken

class JsonModelConverter {
    @TypeConverter
    fun toJson(message: ChatMessage?): String? {
        return message.toJson2()
    }

    @TypeConverter
    fun fromJson(string: String?): ChatMessage? {
        try {
            return getGson().fromJson<ChatMessage?>(string, JsonModelTypeToken().getType())
        } catch (e: Exception) {
            AppHolder.getLogger().e("tag_gson", "froJsonErrorNull, e:" + e)
        }
        return null
    }

    private class JsonModelTypeToken : TypeToken<ChatMessage?>()
}
