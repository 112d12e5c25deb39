/*
 * Wraps a mic applicant's UserInfo with a mutable approved flag that is false by default.
 */
package com.lanlatix.alrivio.module.room.data

import com.lanlatix.alrivio.profile.data.UserInfo

data class OpApplyOnMicUser(
    val userInfo: UserInfo,
    var approved: Boolean = false
)
