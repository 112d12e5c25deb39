package converter

import com.google.gson.Gson
import com.lanlatix.frame.data.json.getGson
import java.lang.reflect.Type

/** Converters between the socket's JSON text and the API methods' types. */
object ConverterFactories {
    interface ConverterFactory {
        /** Reads a reply's JSON text as [type]. */
        fun responseConverter(type: Type): (String) -> Any?
    }
}

/** The default converters: Gson (the app's instance unless another is given). */
object DefaultConverters {
    class Factory @JvmOverloads constructor(private val gson: Gson = getGson()) : ConverterFactories.ConverterFactory {
        override fun responseConverter(type: Type): (String) -> Any? = { text -> gson.fromJson<Any?>(text, type) }
    }
}
