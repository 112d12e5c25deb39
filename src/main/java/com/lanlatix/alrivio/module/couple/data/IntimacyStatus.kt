package com.lanlatix.alrivio.module.couple.data

/** Which relations user/getIntimacyInfo lists: invited and not yet answered, or confirmed. Codes CHOSEN. */
enum class IntimacyStatus(val status: Int) {
    Unconfirmed(0),
    Confirmed(1),
}
