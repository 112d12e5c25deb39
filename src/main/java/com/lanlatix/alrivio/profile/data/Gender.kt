package com.lanlatix.alrivio.profile.data

// -1未初始化 0 女 1 男
enum class Gender(val gender: Int) {
    /**
     * NO_INIT (-1) marks a gender not yet set; UserInfo defaults to it.
     */
    NO_INIT(-1),
    FEMALE(0),
    MALE(1),
}
