/*
 * Pairs a PK team member's user info with whether that member is the MVP.
 */
package app.pk.model

import com.lanlatix.alrivio.profile.data.UserInfo

data class PKTeamMemberData(
    val userInfo: UserInfo,
    val isMVP: Boolean
)
