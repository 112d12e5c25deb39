package com.lanlatix.frame.util

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/** Reflection on generic types. */
object TypeUtil {
    /** The class that [type] erases to: `List<String>` gives `List`, `T` gives `Object`. */
    @JvmStatic
    fun rawType(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is GenericArrayType -> java.lang.reflect.Array.newInstance(rawType(type.genericComponentType), 0).javaClass
        is WildcardType -> rawType(type.upperBounds[0])
        is TypeVariable<*> -> Any::class.java
        else -> throw IllegalArgumentException("unknown type: $type")
    }
}

/** The class this type erases to (see [TypeUtil.rawType]). */
fun java.lang.reflect.Type.cls(): Class<*> = TypeUtil.rawType(this)
