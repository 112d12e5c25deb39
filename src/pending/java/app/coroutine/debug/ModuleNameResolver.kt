/*
 * Finds the module name of a continuation's class through reflection, so it also runs where the
 * module API is absent. The three reflective methods are looked up once and cached. If any lookup
 * throws, the unsupported sentinel is cached instead, and every later call returns null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.debug

import java.lang.reflect.Method
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

object ModuleNameResolver {

    class ModuleMethods(
        val moduleGetter: Method?,
        val descriptorGetter: Method?,
        val nameGetter: Method?
    )

    val unsupported = ModuleMethods(null, null, null)

    /**
     * Stays null until the first getModuleName call runs initModuleMethods.
     */
    var cachedMethods: ModuleMethods? = null

    fun initModuleMethods(continuation: BaseContinuationImpl): ModuleMethods = try {
        val moduleGetter = Class::class.java.getDeclaredMethod("getModule")
        val descriptorGetter = continuation.javaClass.classLoader.loadClass("java.lang.Module")
            .getDeclaredMethod("getDescriptor")
        val nameGetter = continuation.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
            .getDeclaredMethod("name")
        val methods = ModuleMethods(moduleGetter, descriptorGetter, nameGetter)
        cachedMethods = methods
        methods
    } catch (e: Exception) {
        cachedMethods = unsupported
        unsupported
    }

    fun getModuleName(continuation: BaseContinuationImpl): String? {
        val methods = cachedMethods ?: initModuleMethods(continuation)

        // Identity check against the sentinel; a failed lookup is never retried.
        if (methods === unsupported) return null

        // Any null step, or a name that is not a String, ends in null.
        val module = methods.moduleGetter?.invoke(continuation.javaClass) ?: return null
        val descriptor = methods.descriptorGetter?.invoke(module) ?: return null
        val name = methods.nameGetter?.invoke(descriptor)

        return name as? String
    }
}
