package com.lanlatix.alrivio.module.profile.data

/**
 * Reward kinds of a lady privilege reward push (its listRewardTypes).
 */
enum class LadyPrivilegeRewardType(val type: Long) {
    AvatarFrame(1L)
}
