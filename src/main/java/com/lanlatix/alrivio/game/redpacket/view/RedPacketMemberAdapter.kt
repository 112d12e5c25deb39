/*
 * Binds each TimedToggle into a bottom row that shows either an unreceived description or a
 * spacer. The binder only inflates the row and delegates, and the holder's bind decides which view
 * is shown.
 */
package com.lanlatix.alrivio.game.redpacket.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.game.binding.RedPacketBottomBinding
import app.redpacket.TimedToggle
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.profile.ProfileModule

class RedPacketMemberAdapter :
    ItemViewBinder<TimedToggle, RedPacketMemberAdapter.MemberViewHolder>() {

    override fun onBindViewHolder(holder: MemberViewHolder, item: TimedToggle) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): MemberViewHolder {
        val binding = RedPacketBottomBinding.inflate(inflater, parent, false)
        return MemberViewHolder(binding)
    }

    inner class MemberViewHolder(binding: RedPacketBottomBinding) :
        BindingViewHolder<RedPacketBottomBinding>(binding) {

        fun bind(data: TimedToggle) {
            // The description appears only when the toggle is disabled and its timestamp equals
            // the current user's id from ProfileModule. Every other case, including any enabled
            // toggle, shows the spacer instead.
            if (!data.isEnabled && data.timestamp == ProfileModule.instance.getSelfUserId()) {
                // Exactly one of the two views is visible after each bind, so a recycled row never
                // keeps its old state.
                binding.tvUnReceiveDesc.visibility = View.VISIBLE
                binding.viewReceiveCompleteSpace.visibility = View.GONE
            } else {
                binding.tvUnReceiveDesc.visibility = View.GONE
                binding.viewReceiveCompleteSpace.visibility = View.VISIBLE
            }
        }
    }

}
