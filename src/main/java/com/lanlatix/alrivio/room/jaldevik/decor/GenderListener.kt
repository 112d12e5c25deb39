/*
 * Decor capability given a nullable Int gender and a nullable selfGender.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import com.lanlatix.alrivio.profile.data.Gender

/**
 * Decor 的性别更新回调。
 */
interface GenderListener : DecorComponent {
    fun onGenderChanged(gender: Int?, selfGender: Gender?)
}
