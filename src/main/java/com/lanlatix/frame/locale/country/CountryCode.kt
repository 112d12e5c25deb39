package com.lanlatix.frame.locale.country

/**
 * Countries that a screen treats apart by the code the server writes in a user's profile
 * (UserInfo.country). The member card shows a Syrian user's country only to some viewers.
 */
enum class CountryCode(val code: String) {
    SY("SY"),
}
