/*
 * Gson body with a language code and a country code, keyed language_code and country_code.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class LocaleRes(
    // 语言，fr
    @SerializedName("language_code")
    val languageCode: String,

    // 国家，fr
    @SerializedName("country_code")
    val countryCode: String
)
