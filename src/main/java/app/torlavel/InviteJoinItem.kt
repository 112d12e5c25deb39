package app.torlavel

import app.dto.areUserInfoEqual
import diff.DiffCallback
import com.lanlatix.alrivio.profile.data.UserInfo

class InviteJoinItem(
    val userInfo: UserInfo,
    // 是否已经邀请
    var invited: Boolean = false,
) : DiffCallback {
    /**
     * This is the same item when the user, the profile fields a row shows and invited all match;
     * other UserInfo fields are ignored here but count in equals.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        if (newItem is InviteJoinItem) {
            return userInfo.uid == newItem.userInfo.uid && userInfo.areUserInfoEqual(newItem.userInfo) && invited == newItem.invited
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InviteJoinItem) return false

        if (userInfo != other.userInfo) return false
        if (invited != other.invited) return false

        return true
    }

    /**
     * Hashes the same two fields equals compares, so flipping invited changes both equality and
     * hash.
     */
    override fun hashCode(): Int {
        var result = userInfo.hashCode()
        result = 31 * result + invited.hashCode()
        return result
    }

    override fun toString(): String {
        return "TorlaVelInviteFriendsJoinItemData(userInfo=$userInfo, isInvited=$invited)"
    }
}
