/*
 * Calls public methods by reflection, either on an instance or statically on a class looked up by
 * name. Every failure, including a missing class or method, yields null, as does a void method.
 */
package com.lanlatix.frame.util

object ReflectUtil {
    @JvmStatic
    fun invokeInstanceMethod(instance: Any, methodName: String, cArgs: Array<Class<*>>, vararg args: Any): Any? {
        return try {
            invokeMethod(instance.javaClass, methodName, instance, cArgs, *args)
        } catch (e: Throwable) {
            null
        }
    }

    @JvmStatic
    fun invokeStaticMethod(className: String, methodName: String, cArgs: Array<Class<*>>, vararg args: Any): Any? {
        return try {
            invokeMethod(Class.forName(className), methodName, null, cArgs, *args)
        } catch (e: Throwable) {
            null
        }
    }

    private fun invokeMethod(clazz: Class<*>, methodName: String, instance: Any?, cArgs: Array<Class<*>>, vararg args: Any): Any? {
        return try {
            // getMethod finds only public methods, inherited ones included, whose parameter types
            // match cArgs exactly.
            val method = clazz.getMethod(methodName, *cArgs)
            method.invoke(instance, *args)
        } catch (e: Throwable) {
            null
        }
    }
}
