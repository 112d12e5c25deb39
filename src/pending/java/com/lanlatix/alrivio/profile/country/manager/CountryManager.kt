package com.lanlatix.alrivio.profile.country.manager

/**
 * Built on the first getCountryManager call. Kotlin's default lazy is synchronized, so only one
 * instance is created.
 */
private val countryManager: Lazy<CountryManager2> = lazy { createCountryManager() }

internal fun getCountryManager() = countryManager.value
