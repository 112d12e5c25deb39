/*
 * Turns a reflected socket API method into a ServiceMethod, and fails at parse time with a
 * method-specific exception when the method has no @Uri or an unsupported result type. parse works
 * out the index of the body argument and whether the method is a suspend function. It then builds
 * a SuspendServiceMethod or a CallServiceMethod, giving each the uri, that index, the call factory
 * and a response converter for the type inside the Resource or the call.
 */
package method

import call.CallFactories
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.network.socket.annotation.Uri
import com.lanlatix.frame.network.socket.util.newException
import com.lanlatix.frame.util.TypeUtil
import converter.ConverterFactories
import retrofit2.http.Body
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.coroutines.Continuation

/**
 * Reads a socket API method: its @Uri, its body (the parameter marked @Body, else the first one),
 * and its result: a suspend function returning Resource<X>, or a function returning a
 * CallFactories<X>; X is what the reply's JSON is read as.
 */
object ServiceMethodParser {

    fun <T> parse(
        callFactory: CallFactories.CallFactory,
        converterFactory: ConverterFactories.ConverterFactory,
        method: Method,
    ): ServiceMethod<T> {
        val uri = method.getAnnotation(Uri::class.java)?.value
            ?: throw newException(method, "a socket API method needs @Uri")
        val parameterTypes = method.genericParameterTypes
        // A suspend function's last parameter is the hidden Continuation, which is what marks the
        // method as suspend. valueCount then leaves that parameter out, so it can never be taken
        // as the body.
        val isSuspend = parameterTypes.isNotEmpty() && TypeUtil.rawType(parameterTypes.last()) == Continuation::class.java
        val valueCount = if (isSuspend) parameterTypes.size - 1 else parameterTypes.size
        val marked = method.parameterAnnotations.take(valueCount).indexOfFirst { list -> list.any { it is Body } }
        // A bodyIndex of -1 means there are no value parameters. For example, (id, @Body req,
        // Continuation) gives 1, (req, Continuation) gives 0, and (Continuation) alone gives -1.
        val bodyIndex = if (marked >= 0) marked else if (valueCount > 0) 0 else -1

        return if (isSuspend) {
            // The continuation's type argument is the function's return type, which Java
            // reflection shows as a wildcard such as ? super Resource<X>; lowerBound unwraps it.
            val resultType = lowerBound((parameterTypes.last() as ParameterizedType).actualTypeArguments[0])
            if (TypeUtil.rawType(resultType) != Resource::class.java) {
                throw newException(method, "a suspend socket API method returns Resource<T>, not %s", resultType)
            }
            SuspendServiceMethod(uri, bodyIndex, callFactory, converterFactory.responseConverter(argumentOf(method, resultType)))
        } else {
            val returnType = method.genericReturnType
            if (!CallFactories::class.java.isAssignableFrom(TypeUtil.rawType(returnType))) {
                throw newException(method, "a socket API method is suspend or returns a call, not %s", returnType)
            }
            CallServiceMethod(uri, bodyIndex, callFactory, converterFactory.responseConverter(argumentOf(method, returnType)))
        }
    }

    private fun lowerBound(type: Type): Type =
        if (type is WildcardType && type.lowerBounds.isNotEmpty()) type.lowerBounds[0] else type

    /**
     * Takes X out of Resource<X> or out of a call type. If X appears as a ? super or ? extends
     * wildcard it is reduced to its bound, and a type that has no type argument fails with an
     * exception.
     */
    private fun argumentOf(method: Method, type: Type): Type =
        (type as? ParameterizedType)?.actualTypeArguments?.get(0)?.let { lowerBound(it).let { t -> if (t is WildcardType) t.upperBounds[0] else t } }
            ?: throw newException(method, "%s needs its type argument", type)
}
