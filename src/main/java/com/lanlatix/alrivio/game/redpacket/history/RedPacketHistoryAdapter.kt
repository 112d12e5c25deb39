/*
 * Turns each red packet history record into a list row and wires that row to two screens.
 * onCreateViewHolder inflates a RefundItemBinding, and bindRecord fills it with a type icon, the
 * sender's avatar and nick, the formatted send time and an optional refund block. onBindViewHolder
 * then adds click handlers: the avatar opens the sender's profile, and the whole row opens the
 * grab result screen with the record converted to RedPacketInfo plus its room id.
 */
package com.lanlatix.alrivio.game.redpacket.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.game.binding.RefundItemBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.ext.findBaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.module.game.data.RedPacketHistoryRecord
import com.lanlatix.alrivio.module.profile.ProfileModule
import app.view.ResourceUtils

class RedPacketHistoryAdapter : ItemViewBinder<RedPacketHistoryRecord, RedPacketHistoryAdapter.HistoryViewHolder>() {

    inner class HistoryViewHolder(binding: RefundItemBinding) : BindingViewHolder<RefundItemBinding>(binding) {
        fun bindRecord(data: RedPacketHistoryRecord) {
            // Type 1 picks the gift icon and 2 the rain icon; any other value, including 0 or an
            // unknown code, falls back to the normal icon. resId holds the Drawable itself, not a
            // resource id.
            val resId = when (data.type) {
                1 -> ResourceUtils.getDrawable(R.drawable.red_packet_gift_ic)
                2 -> ResourceUtils.getDrawable(R.drawable.red_packet_rain_fall_ic)
                else -> ResourceUtils.getDrawable(R.drawable.red_packet_normal_ic)
            }
            binding.ivType.setImageDrawable(resId)
            binding.ivAvatar.setImageUrl(data.senderAvatarUrl)
            binding.tvName.text = data.senderNick
            binding.tvTime.text = TimeUtils.formatTime(data.sendTs)
            // Both tests must pass: your own packet with refundCoin 0 hides the block, and someone
            // else's packet with refundCoin 50 hides it too.
            if (data.sender == ProfileModule.selfUserId && data.refundCoin > 0) {
                binding.clRefund.visibility = View.VISIBLE
                binding.tvRefundCoin.text = data.refundCoin.toString()
            } else binding.clRefund.visibility = View.GONE

        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HistoryViewHolder {
        return HistoryViewHolder(RefundItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: HistoryViewHolder,
        item: RedPacketHistoryRecord
    ) {
        holder.bindRecord(item)
        // Listeners are replaced on every bind and capture this item, so a recycled row opens the
        // record it shows now; when findBaseActivity returns null, the click does nothing.
        holder.binding.ivAvatar.setOnClickListener {
            holder.binding.root.findBaseActivity()?.let { activity ->
                Router.build(activity, "/userProfile").withLong("extra_uid", item.sender).start()
            }
        }
        holder.binding.root.setOnClickListener {
            holder.binding.root.findBaseActivity()?.let { activity ->
                Router.build(activity, "/game/grab_result")
                    .withParcelable("extra_red_packet_info", item.toRedPacketInfo())
                    .withLong("extra_room_id", item.roomId)
                    .start()
            }
        }
    }
}
