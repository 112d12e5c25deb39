package com.lanlatix.alrivio.module.message.data

/**
 * The subtype of a couple (CP) custom IM message: what the card invites to. [value] is the
 * message's `subtype` (values chosen; the server stand-in uses the same).
 */
enum class CPMessageSubType(val value: Int) {
    MARRIAGE_PROPOSAL(1),
    WEDDING_INVITATION(2),
    CP_PARTY_PROPOSAL(3),
    CP_PARTY_INVITATION(4);

    companion object {
        /** Null for a missing or unknown subtype. */
        fun fromValue(value: Int?): CPMessageSubType? = entries.firstOrNull { it.value == value }

        fun fromType(value: Int?): CPMessageSubType? = fromValue(value)
    }
}
