/*
 * Builds a StackTraceElement for a coroutine from the DebugMetadata annotation on its continuation
 * class. It reads the current label by reflection, then prefixes the file name with the module
 * name when one is found.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.debug

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

/**
 * Only a newer metadata version fails; an equal or older version passes.
 */
fun checkVersion(expected: Int, actual: Int) {
    if (actual > expected) {
        error(
            "Debug metadata version mismatch. Expected: $expected, got $actual. " +
                    "Please update the Kotlin standard library."
        )
    }
}

fun getDebugMetadata(continuation: BaseContinuationImpl): DebugMetadata? =
    continuation.javaClass.getAnnotation(DebugMetadata::class.java)

/**
 * Reads the declared label field and subtracts one, so a stored 3 becomes index 2. A missing or
 * unreadable field gives -1.
 */
fun getLabel(continuation: BaseContinuationImpl): Int =
    try {
        val field = continuation.javaClass.getDeclaredField("label")
        field.isAccessible = true
        val value = field.get(continuation) as? Int
        (value ?: 0) - 1
    } catch (e: Exception) {
        -1
    }

public fun BaseContinuationImpl.getDebugStackTraceElement(): StackTraceElement? {
        val debugMetadata = getDebugMetadata(this) ?: return null
        checkVersion(1, debugMetadata.v)

        val label = getLabel(this)
        // A negative label yields line number -1 instead of indexing the line table.
        val lineNumber = if (label < 0) -1 else debugMetadata.l[label]
        val moduleName = ModuleNameResolver.getModuleName(this)
        val baseFileName = debugMetadata.c
        val fileName = if (moduleName == null) baseFileName else "$moduleName/$baseFileName"
        
        return StackTraceElement(fileName, debugMetadata.m, debugMetadata.f, lineNumber)
}
