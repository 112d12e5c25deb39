package converter

import app.net.ApiResponse
import com.google.gson.Gson
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.network.NetworkService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import java.lang.reflect.Type

/**
 * JSON bodies with Gson both ways. A method returning `Resource<X>` reads the body as X: an
 * [ApiResponse] whose code is not 0 becomes a Failure with the network service's error for that
 * code (and the code goes to its error handling); anything else is a Success.
 */
class ProtocolConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        // A suspend method's Resource<out T> arrives as Resource<? extends X>: X is read, not the wildcard
        // (Gson would leave X's own type arguments unresolved and read their fields as maps).
        val resourceOf = (type as? ParameterizedType)?.takeIf { it.rawType == Resource::class.java }?.actualTypeArguments?.get(0)
            ?.let { if (it is WildcardType) it.upperBounds[0] else it }
        if (resourceOf == null) {
            return Converter<ResponseBody, Any?> { body -> body.use { gson.fromJson<Any?>(it.charStream(), type) } }
        }
        return Converter<ResponseBody, Resource<Any?>> { body ->
            val value = body.use { gson.fromJson<Any?>(it.charStream(), resourceOf) }
            if (value is ApiResponse<*> && value.code != 0) {
                val service = NetworkService.innerService
                service.reportError(value.code, value.message, value.data)
                Resource.Failure(service.getErrorByServerCode(value.code, value.message ?: "", value.data))
            } else {
                Resource.Success(value)
            }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody> = Converter<Any?, RequestBody> { value ->
        gson.toJson(value, type).toRequestBody(JSON)
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        fun create(gson: Gson): ProtocolConverterFactory = ProtocolConverterFactory(gson)
    }
}
