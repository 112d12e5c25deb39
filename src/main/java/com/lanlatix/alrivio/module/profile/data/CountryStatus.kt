package com.lanlatix.alrivio.module.profile.data

/**
 * Status of a country resource in the country config; an OFFLINE one is dropped from the list.
 */
enum class CountryStatus(val status: Int) {
    OFFLINE(2)
}
