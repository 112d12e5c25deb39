package app.pk.model

import com.lanlatix.alrivio.profile.data.UserInfo

/** One member of a room PK's winning team as the winner dialog lists it: the user and whether they were the MVP. */
data class PkTeamMember(val userInfo: UserInfo, val isMvp: Boolean)
