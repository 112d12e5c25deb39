/*
 * Profile detail screen hooks. fetchUserInfo delivers a nullable UserInfo. fetchDecorations has an
 * empty default body, so an implementer that does not override it never calls the callback. The
 * three show methods each take a no-argument callback.
 */
package app.profile.action

import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.data.UserInfo

interface ProfileDetailCallback {
    fun isUserSelf(): Boolean
    fun fetchUserInfo(callback: (UserInfo?) -> Unit)
    fun fetchDecorations(uid: Long, callback: (Resource<DecorItem?>) -> Unit) {}
    fun onEditClick()
    fun onShareClick()
    fun onFollow(uid: Long)
    fun onAddCoupleClick()
    fun onRelieveFriend(uid: Long, name: String)
    fun showProposalGuide(callback: () -> Unit)
    fun showConfirmDialog(callback: () -> Unit)
    fun showAfterMarriedGuide(callback: () -> Unit)
}
