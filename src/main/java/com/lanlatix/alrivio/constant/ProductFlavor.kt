/*
 * Maps build flavor strings to the two product editions and answers which edition the current
 * build is.
 */
package com.lanlatix.alrivio.constant

/**
 * 产品版本
 */
enum class ProductFlavor(val flavor: String) {
    /**
     * lama版本
     */
    LAMA("lama"),

    /**
     * lite版本
     */
    LITE("lite");

    companion object {
        // 当前构建的版本为 lama
        fun isLama() = matchesLama("lama")

        fun isLite() = matchesLite("lama")

        fun matchesLama(flavor: String) = flavor == LAMA.flavor

        fun matchesLite(flavor: String) = flavor == LITE.flavor

        /**
         * Any string that matches no entry falls back to LAMA, so the result is never null.
         */
        fun fromFlavor(flavor: String) = values().find { it.flavor == flavor } ?: LAMA
    }
}
