/*
 * Binds a friend row for couple invitations: nickname, short id, avatar and one button whose label
 * and action both follow the user's canApplyCp flag. All binding happens in the holder's bindItem;
 * onCreateViewHolder only inflates the row and onBindViewHolder only forwards the item. Button
 * taps go to the CoupleCallback passed in by the owner, and an avatar tap opens that user's
 * profile through the router.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.torlavel.TorlaVelUserListItemData
import app.profile.action.CoupleCallback
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import couple.binding.TorlaVelFriendsItemBinding

class CpInviteAdapter(
    private val listener: CoupleCallback,
) : ItemViewBinder<TorlaVelUserListItemData, CpInviteAdapter.CpInviteViewHolder>() {


    inner class CpInviteViewHolder(
        binding: TorlaVelFriendsItemBinding
    ) :
        BindingViewHolder<TorlaVelFriendsItemBinding>(binding) {

        fun bindItem(item: TorlaVelUserListItemData) {
            binding.tvNickname.text = item.userInfo.name
            binding.tvValueTitle.text =
                ResourceUtils.getString(R.string.common_short_id, item.userInfo.sid)
            binding.ivAvatar.setImageUrl(item.userInfo.avatarUrl)
            // The label here and the click branch below read the same flag, so the text always
            // matches the call: inviteFriendToCP when true, guardUser when false. couple_protect
            // comes from the couple module's R, named in full; the other strings use the imported
            // app R.
            if (!item.userInfo.canApplyCp) {
                binding.btnInvite.text =
                    ResourceUtils.getString(com.lanlatix.alrivio.couple.R.string.couple_protect)
            } else {
                binding.btnInvite.text =
                    ResourceUtils.getString(R.string.common_invite)
            }
            // The listener captures this bind's item, and the next bind replaces it, so a tap
            // always acts on the user currently shown.
            binding.btnInvite.setOnClickListener {
                if (item.userInfo.canApplyCp) {
                    listener.inviteFriendToCP(item.userInfo.uid, item.userInfo.name)
                } else {
                    listener.guardUser(item.userInfo.uid)
                }

            }
            binding.ivAvatar.setOnClickListener {
                // The route starts from the current activity, not the row's context; if there is
                // none, the tap is ignored.
                val context = AppUtil.getCurrentActivity() ?: return@setOnClickListener
                Router.build(context, "/userProfile").withLong(
                    "extra_uid",
                    item.userInfo.uid
                ).start()
            }
        }
    }


    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): CpInviteViewHolder {
        val layout = TorlaVelFriendsItemBinding.inflate(inflater, parent, false)
        return CpInviteViewHolder(layout)
    }

    override fun onBindViewHolder(holder: CpInviteViewHolder, item: TorlaVelUserListItemData) {
        holder.bindItem(item)
    }
}
