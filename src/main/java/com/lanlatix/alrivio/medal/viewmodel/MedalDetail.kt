/*
 * Pairs the selected medal with its user and whether it is obtained.
 */
package com.lanlatix.alrivio.medal.viewmodel

import com.lanlatix.alrivio.module.medal.data.MedalData
import com.lanlatix.alrivio.profile.data.UserInfo

data class MedalDetail(
    val medalData: MedalData,
    val userInfo: UserInfo,
    val own: Boolean,
)
