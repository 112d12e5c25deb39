package com.lanlatix.alrivio.module.couple.data

/**
 * What a user was kept from doing for lack of intimacy with the other user (the reminder names it).
 */
enum class IntimacyBlockType {
    SendExclusiveGift,
}
