/*
 * Binds GuardListUserInfo rows into a multitype list, showing rank, avatar, name and score. bind
 * branches on FriendCallback.isUserSelf. For another user's list it fills the Other name and score
 * views and toggles tvGuardMe and tvGuardOther. For the viewer's own list it fills the Self views
 * and wires the action area to one of two callbacks, chosen by isFriendEnabled. Every callback
 * receives only item.uid.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.profile.action.FriendCallback
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.ext.setGone
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.module.couple.data.GuardListUserInfo
import couple.binding.GuardItemBinding

class GuardAdapter(
    private val listener: FriendCallback
) : ItemViewBinder<GuardListUserInfo, GuardAdapter.GuardViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GuardViewHolder {
        val binding = GuardItemBinding.inflate(inflater, parent, false)
        return GuardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GuardViewHolder, item: GuardListUserInfo) {
        holder.bind(item)
    }

    inner class GuardViewHolder(binding: GuardItemBinding) : BindingViewHolder<GuardItemBinding>(binding) {

        fun bind(item: GuardListUserInfo) {
            binding.tvRank.text = "${item.rank}"
            binding.ivAvatar.setImageUrl(item.avatarUrl)
            // An avatar tap goes to onGuardClick, which passes the uid to listener.onAddFriend
            // whoever owns the list.
            binding.ivAvatar.setOnClickListener { onGuardClick(item, it) }
            if (!listener.isUserSelf()) {
                binding.tvGuardMe.setVisible()
                binding.tvGuardOther.setGone()
                binding.tvNameOther.text = item.name
                binding.tvScoreOther.text = "${item.score}"
            } else {
                // With isFriendEnabled, the button's compound drawables are cleared and its text
                // is set before vAction is wired to onProtectClick. Otherwise vAction goes to
                // onRelieveClick and btnProtect is left as it is.
                if (listener.isFriendEnabled()) {
                    binding.btnProtect.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.btnProtect.text = ResourceUtils.getString(R.string.couple_protect)
                    binding.vAction.setOnClickListener { onProtectClick(item, it) }
                } else {
                    binding.vAction.setOnClickListener { onRelieveClick(item, it) }
                }
                binding.tvNameSelf.text = item.name
                binding.tvScoreSelf.text = "${item.score}"
            }
        }

        private fun onGuardClick(item: GuardListUserInfo, view: View) {
            listener.onAddFriend(item.uid)
        }

        /**
         * Forwards item.uid to listener.onUnfollow.
         */
        private fun onProtectClick(item: GuardListUserInfo, view: View) {
            listener.onUnfollow(item.uid)
        }

        /**
         * Forwards item.uid to listener.onPropose.
         */
        private fun onRelieveClick(item: GuardListUserInfo, view: View) {
            listener.onPropose(item.uid)
        }
    }
}
