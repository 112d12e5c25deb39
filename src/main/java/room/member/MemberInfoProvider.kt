/*
 * Callback-based lookups of a room member's coins, diamonds, status, decorations, profile, role
 * and message bubble. Every method has an empty default body, so an implementer overrides only
 * what it serves, and an unoverridden call never invokes its callback, leaving the caller without
 * an answer.
 */
package room.member

import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.frame.base.Resource

interface MemberInfoProvider {
    fun getCoins(uid: Long, callback: (Long) -> Unit) {}
    fun getDiamonds(uid: Long, callback: (Long) -> Unit) {}
    fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus) -> Unit) {}
    fun getAvatarFrame(uid: Long, callback: (Resource<out DecorItem>) -> Unit) {}
    fun getUserRipple(uid: Long, callback: (Resource<out DecorItem>) -> Unit) {}
    fun getMemberInfo(uid: Long, callback: (UserInfo?) -> Unit) {}
    fun getMemberRole(uid: Long, callback: (MemberRoomRole) -> Unit) {}
    fun getMembersInfo(uidSet: Set<Long>, callback: (Map<Long, UserInfo>) -> Unit) {}
    fun getMsgBubbleUrl(uid: Long, callback: (String) -> Unit) {}
}
