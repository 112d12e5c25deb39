package com.lanlatix.alrivio.profile.data

/**
 * Each value is the numeric role code stored in UserInfo.role.
 */
enum class UserRole(val role: Int) {
    NORMAL(0),
    OFFICIAL(1),
    // Codes CHOSEN: the room/moment admins.
    NORMAL_ADMIN(2),
    SUPER_ADMIN(3)
}
