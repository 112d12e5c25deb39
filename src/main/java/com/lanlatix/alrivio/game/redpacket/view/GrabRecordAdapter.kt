/*
 * Renders one grab record per list row, in either a gift layout or a coin layout depending on the
 * showGift flag fixed at construction. onCreateViewHolder inflates the row binding.
 * onBindViewHolder fills the row through the holder's bind and wires the avatar tap to open the
 * grabber's profile page.
 */
package com.lanlatix.alrivio.game.redpacket.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.game.binding.RedPacketReceiveItemBinding
import app.redpacket.GrabRecordItem
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.ext.activity
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.isVisible
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

/**
 * The showGift value applies to every row this binder binds.
 */
class GrabRecordAdapter(private val showGift: Boolean) :
    ItemViewBinder<GrabRecordItem, GrabRecordAdapter.GrabRecordViewHolder>() {

    override fun onBindViewHolder(holder: GrabRecordViewHolder, item: GrabRecordItem) {
        holder.bind(item)
        // The listener is set again on every bind, so a recycled row opens the profile of its
        // current item rather than an earlier one.
        holder.binding.ivAvatar.setOnClickListener {
            // If no activity can be found for the row's view, the tap does nothing.
            val activity = holder.binding.root.activity() ?: return@setOnClickListener
            Router.build(activity, "/userProfile").extra("extra_uid", item.grabRecord.grabUid)
                .open()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): GrabRecordViewHolder {
        val binding = RedPacketReceiveItemBinding.inflate(inflater, parent, false)
        return GrabRecordViewHolder(binding)
    }

    inner class GrabRecordViewHolder(binding: RedPacketReceiveItemBinding) :
        BindingViewHolder<RedPacketReceiveItemBinding>(binding) {

        fun bind(data: GrabRecordItem) {
            binding.ivAvatar.setImageUrl(data.grabRecord.grabUserAvatarUrl)
            binding.tvName.text = data.grabRecord.grabUserNick
            binding.tvTime.text = TimeUtils.formatTime(data.grabRecord.grabTime)
            // Both branches set the visibility of both blocks, because a recycled holder may still
            // show the other layout.
            if (showGift) {
                binding.giftGrabRecord.root.visible()
                binding.clNormalEnd.gone()
                binding.giftGrabRecord.ivGift.setImageUrl(data.grabRecord.giftIcon.orEmpty())
                // A null coin value is shown as empty text rather than the word null.
                binding.giftGrabRecord.tvCoin.text = data.grabRecord.coinValue?.toString().orEmpty()
                binding.giftGrabRecord.tvCount.text = "x${data.grabRecord.quantity}"
            } else {
                binding.clNormalEnd.visible()
                binding.giftGrabRecord.root.gone()
                // The best-luck label is shown only for the record flagged as the best grab.
                binding.tvBestLucky.isVisible(data.grabRecord.bestGrab)
                binding.tvCoinValue.text = data.grabRecord.grabCoin.toString()
            }
        }
    }
}
