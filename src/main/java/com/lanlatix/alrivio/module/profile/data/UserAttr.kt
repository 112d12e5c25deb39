package com.lanlatix.alrivio.module.profile.data

/**
 * An attribute group of a user fetch; `attr` is the group code the server and the user-info cache
 * use (UserInfoCacheHelper: "1" basic fields, "2" country and region). The tag and label groups are
 * not cached and their codes are not given in the tree: 10, 11 and 12 were chosen.
 */
enum class UserAttr(val attr: String) {
    Basic("1"),
    Country("2"),
    ActivityTag("10"),
    GuildTag("11"),
    ActivityLabel("12"),
}
