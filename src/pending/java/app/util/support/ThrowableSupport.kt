/*
 * Provides an overridable hook for suppressed exceptions and random sources. The
 * suppressed-exception methods of Throwable are looked up reflectively once, and either lookup may
 * yield null.
 */
package app.util.support

import java.lang.reflect.Method
import kotlin.random.Random

public open class ThrowableSupport {
    public open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When no matching method was found, the safe call makes this a no-op.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    public open fun newRandom(): Random = kotlin.random.b_2()

    object ThrowableMethods {

        @JvmField
        val addSuppressedMethod: Method? =
            Throwable::class.java.methods.firstOrNull {
                it.name == "addSuppressed" &&
                        it.parameterTypes.singleOrNull() == Throwable::class.java
            }

        // Matched by name only, without checking parameter types.
        @JvmField
        val getSuppressedMethod: Method? =
            Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
    }
}
