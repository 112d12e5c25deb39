package com.lanlatix.alrivio.module.anchor.data

/** Whether the anchor's agency application is active; codes CHOSEN (the server stand-in uses the same). */
enum class AgencyActiveStatus(val code: Int) {
    UnSubmit(0),
    Activated(1);

    companion object {
        /** null for a missing or unknown code. */
        fun fromCode(code: Int?): AgencyActiveStatus? = entries.firstOrNull { it.code == code }
    }
}
