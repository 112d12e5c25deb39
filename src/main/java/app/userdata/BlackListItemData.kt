/*
 * One blacklist entry that wraps a user's info.
 */
package app.userdata

import app.follow.data.UserInfo2

data class BlackListItemData(
    /**
     * 用户信息
     */
    var userInfo: UserInfo2
) : BlackListEntry()
