/*
 * Binds a friend row for the inviteFriendJoinPropose flow: nickname, an id line, avatar and an
 * invite button. When goodIdInfo is present, the id line shows goodId in color_FFFF4B00 with
 * goodIdFlag visible. Otherwise it shows the formatted shortId in color_AAAAAA with the flag
 * hidden. The button is disabled and relabeled once item.invited is true. Button taps pass the
 * user's uid to the InviteProposeCallback, and an avatar tap opens the user's profile. bindItem
 * does all the work, and onBindViewHolder only forwards to it.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.torlavel.InviteJoinItem
import app.profile.action.InviteProposeCallback
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import couple.binding.TorlaVelFriendsItemBinding

class ProposeInviteAdapter(
    private val listener: InviteProposeCallback,
) : ItemViewBinder<InviteJoinItem, ProposeInviteAdapter.ProposeInviteViewHolder>() {


    inner class ProposeInviteViewHolder(binding: TorlaVelFriendsItemBinding) :
        BindingViewHolder<TorlaVelFriendsItemBinding>(binding) {
        fun bindItem(item: InviteJoinItem) {
            binding.tvNickname.text = item.userInfo.name
            val goodIdInfo =item.userInfo.goodIdInfo
            // Each branch sets the flag visibility, color and text, so a recycled row never keeps
            // the good-id styling of the previous user.
            if (goodIdInfo != null) {
                binding.goodIdFlag.visibility = View.VISIBLE
                binding.tvValueTitle.setTextColor(ResourceUtils.getColor(R.color.color_FFFF4B00))
                binding.tvValueTitle.text = goodIdInfo.goodId.toString()
            } else {
                binding.goodIdFlag.visibility = View.GONE
                binding.tvValueTitle.setTextColor(ResourceUtils.getColor(R.color.color_AAAAAA))
                binding.tvValueTitle.text =
                    ResourceUtils.getString(R.string.common_short_id, item.userInfo.shortId.toString())
            }
            binding.ivAvatar.setImageUrl(item.userInfo.url)
            // A disabled button delivers no clicks, so the listener set below fires only for users
            // not yet invited. The state comes solely from item.invited, so it changes only when
            // the row is rebound with updated data.
            binding.btnInvite.isEnabled = !item.invited
            if (item.invited) {
                binding.btnInvite.text =
                    ResourceUtils.getString(R.string.common_invited)
            } else {
                binding.btnInvite.text =
                    ResourceUtils.getString(R.string.common_invite)
            }
            binding.btnInvite.setOnClickListener {
                listener.inviteFriendJoinPropose(item.userInfo.uid)
            }
            binding.ivAvatar.setOnClickListener {
                // Routes from the current activity; without one, the tap is ignored.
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
    ): ProposeInviteViewHolder {
        val layout = TorlaVelFriendsItemBinding.inflate(inflater, parent, false)
        return ProposeInviteViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ProposeInviteViewHolder, item: InviteJoinItem) {
        holder.bindItem(item)
    }
}
