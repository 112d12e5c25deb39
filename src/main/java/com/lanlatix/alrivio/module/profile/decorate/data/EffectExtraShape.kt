/*
 * Maps shape strings from effect configs to enum entries.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

enum class EffectExtraShape(val shape: String) {
    CIRCLE("circle"),
    SQUARE("square"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Exact, case-sensitive match; null or "Circle" gives UNKNOWN.
         */
        fun fromShape(shape: String?): EffectExtraShape {
            return EffectExtraShape.entries.find { it.shape == shape } ?: UNKNOWN
        }
    }
}
