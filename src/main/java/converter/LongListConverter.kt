/*
 * Room type converter that stores a list of Long values as JSON text and reads it back through
 * Gson with a private TypeToken.
 */
package converter

import androidx.room.TypeConverter
import app.AppHolder
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson2
import com.google.gson.reflect.TypeToken

class LongListConverter {
    @TypeConverter
    fun toJson(list: List<Long?>?): String? {
        return list.toJson2()
    }

    @TypeConverter
    fun fromJson(str: String?): List<Long?>? {
        try {
            return getGson().fromJson<List<Long>?>(str, LongListTypeToken().getType())
        } catch (e: Exception) {
            AppHolder.getLogger().e("tag_gson", "froJsonErrorNull, e:" + e)
        }
        return null
    }

    private class LongListTypeToken : TypeToken<List<Long?>?>()
}
