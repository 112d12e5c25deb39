/*
 * Pairs a user's profile info with whether that user is online.
 */
package share

import com.lanlatix.alrivio.profile.data.UserInfo

data class RecentContactData(
    val userInfo: UserInfo,
    val online: Boolean
)
