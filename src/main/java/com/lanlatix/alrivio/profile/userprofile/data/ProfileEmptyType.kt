/*
 * Lists the kinds of profile section an empty state is shown for.
 */
package com.lanlatix.alrivio.profile.userprofile.data

/**
 * 类型
 */
enum class ProfileEmptyType {
    PhotoWall, Car, AvatarFrame, Medal, GiftWall
}
