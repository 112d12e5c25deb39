package com.lanlatix.alrivio.module.profile.data

/** A user's role in a wedding room, as the server sends it (type). NORMAL is no role. */
enum class WeddingIdentity(val type: Int) {
    NORMAL(0),
    GROOM(1),
    BRIDE(2),
    MC(3),
    PARTNER_GROOMS_MAN(4),
    PARTNER_BRIDES_MAID(5),
}
