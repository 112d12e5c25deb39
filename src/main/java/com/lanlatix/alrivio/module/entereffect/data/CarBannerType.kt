package com.lanlatix.alrivio.module.entereffect.data

/** The "entered the room" banner shown with a car entry effect: none, a user's, or a couple's. */
enum class CarBannerType {
    NONE,
    Normal,
    CP,
}
