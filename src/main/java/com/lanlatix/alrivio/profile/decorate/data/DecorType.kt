/*
 * Maps each decoration kind to an integer code; avatar frames use zero.
 */
package com.lanlatix.alrivio.profile.decorate.data

enum class DecorType(val value: Int) {
    AVATAR_FRAME(0) // 头像框
}
