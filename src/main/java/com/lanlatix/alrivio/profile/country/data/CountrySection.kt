/*
 * Kinds of section header in the country list: hot and all.
 */
package com.lanlatix.alrivio.profile.country.data

enum class CountrySection {
    HOT,

    // 全部
    ALL
}
