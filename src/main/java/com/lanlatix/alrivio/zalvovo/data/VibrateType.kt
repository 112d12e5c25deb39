package com.lanlatix.alrivio.zalvovo.data

/**
 * How long the phone vibrates when a game asks for it: SHORT and LONG are codes the game sends,
 * any other positive value is a CUSTOM length in milliseconds.
 */
enum class VibrateType(val value: Long) {
    SHORT(1L),
    LONG(2L),
    CUSTOM(-1L);

    companion object {
        /** The type for [value]; null when the value is neither a code nor a positive length. */
        fun fromValue(value: Long): VibrateType? = when (value) {
            SHORT.value -> SHORT
            LONG.value -> LONG
            else -> if (value > 0) CUSTOM else null
        }
    }
}
