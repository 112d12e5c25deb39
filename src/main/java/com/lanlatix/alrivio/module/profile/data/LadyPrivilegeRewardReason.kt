package com.lanlatix.alrivio.module.profile.data

/**
 * Keys of rewardConditionParams in a lady privilege reward push: the condition that was met.
 */
enum class LadyPrivilegeRewardReason(val type: String) {
    FANS("fans")
}
