package com.lanlatix.frame.locale.country

/**
 * The regions that the app's features treat apart. [region] is the country code that the
 * server writes in a user's profile (UserInfo.region).
 */
enum class Region(val region: String) {
    IN("IN"),
    TR("TR"),
    TH("TH"),
    EG("EG");

    companion object {
        /** The region whose code is [code] (any case), or null for a region not listed. */
        fun fromCode(code: String): Region? = entries.firstOrNull { it.region.equals(code, ignoreCase = true) }
    }
}
