/*
 * Binds a FollowUserItem into a fan row by setting the avatar URL and display name and attaching a
 * tap handler to the avatar. On a tap, the handler logs an avatar-button click event, finds the
 * hosting activity from the tapped view and opens the user profile route with the user's id
 * converted to a Long.
 */
package app.follow.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.FansItemBinding
import com.lanlatix.frame.ext.normalizeName as toDisplayText
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.follow.stat.FansFollowListStatEvent
import relation.FollowUserItem

class FansItemBinder : ItemViewBinder<FollowUserItem, BindingViewHolder<FansItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<FansItemBinding> {
        return BindingViewHolder(FansItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FansItemBinding>, item: FollowUserItem) {
        holder.binding.apply {
            ivAvatar.setImageUrl(item.user.avatar)
            tvName.text = item.user.name.toDisplayText()
            ivAvatar.setOnClickListener {
                onAvatarClicked(item, it)
            }
        }
    }

    companion object {
        private fun onAvatarClicked(item: FollowUserItem, view: View) {
            FansFollowListStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(FansFollowListStatEvent.Btn.AVATAR)
            }.send()
            // The click event has already been sent here, so it is recorded even when no activity
            // is found and nothing opens.
            val activity = view.findActivity() ?: return
           // A uid that is not a valid Long yields null here, so navigation is skipped without an
           // error.
           item.user.uid.toLongOrNull()?.let { uid ->
               Router.navigate(activity, "/userProfile").putExtra("extra_uid", uid).start()
           }
        }
    }
}
