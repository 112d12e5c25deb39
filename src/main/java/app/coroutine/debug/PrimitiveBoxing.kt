/*
 * Boxes primitives into Java wrapper objects. Integer, Long, Float and Double use the deprecated
 * constructors, so each call yields a new instance. Byte and Boolean go through valueOf, and the
 * file-level suppressions silence the resulting warnings.
 */
@file:Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")

package app.coroutine.debug

public fun boxInteger(value: Int): java.lang.Integer = java.lang.Integer(value)

public fun boxByte(value: Byte): java.lang.Byte = java.lang.Byte.valueOf(value) as java.lang.Byte

public fun boxLong(value: Long): java.lang.Long = java.lang.Long(value)

public fun boxFloat(value: Float): java.lang.Float = java.lang.Float(value)

public fun boxDouble(value: Double): java.lang.Double = java.lang.Double(value)

public fun boxBoolean(value: Boolean): java.lang.Boolean = java.lang.Boolean.valueOf(value) as java.lang.Boolean
