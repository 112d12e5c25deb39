package com.lanlatix.alrivio.module.superadmin.data

/**
 * Reason given for a penalty; [type] is the code sent to the server. UN_KNOWN means none is
 * chosen yet and is never sent.
 */
enum class PunishmentReasonType(val type: Int) {
    UN_KNOWN(-1),
    PORN(0),
    MALICIOUS_INSULTS(1),
    SWINDLE(2),
    VIOLENCE_BLOOD_GORE(3),
    ADS(4),
    HARASSMENT(5),
    UNDERAGE(6)
}
