/*
 * Wraps the user info of someone applying for a mic seat. Equality, hashing and text output all
 * delegate to that single UserInfo.
 */
package com.lanlatix.alrivio.module.room.data

import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * 申请用户数据模型
 *
 * @property userInfo 用户信息
 * @constructor Create 申请用户数据模型
 */
class ApplyOnMicUser(
    val userInfo: UserInfo
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplyOnMicUser) return false
        if (userInfo != other.userInfo) return false
        return true
    }

    override fun hashCode(): Int {
        return userInfo.hashCode()
    }

    override fun toString(): String {
        return "ApplyOnMicUser(userInfo=$userInfo)"
    }
}
