package com.lanlatix.alrivio.profile.data

// -1未初始化 0 女 1 男
enum class Gender(val gender: Int) {
    /**
     * NO_INIT (-1) marks a gender not yet set; UserInfo defaults to it.
     */
    NO_INIT(-1),
    FEMALE(0),
    MALE(1);

    companion object {
        /** A missing or unknown code is NO_INIT. */
        fun fromValue(gender: Int?): Gender = entries.firstOrNull { it.gender == gender } ?: NO_INIT
        fun fromCode(gender: Int?): Gender = fromValue(gender)
        fun from(gender: Int?): Gender = fromValue(gender)
        fun fromGender(gender: Int?): Gender = fromValue(gender)
    }
}
