package com.lanlatix.alrivio.module.entereffect.data

/**
 * Which entry banner goes with a user's room entry: none, the normal user banner, or the couple
 * (CP) banner of a user entering with a partner.
 */
enum class CarBannerType {
    NONE,
    Normal,
    CP,
}
