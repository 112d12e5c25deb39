package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import app.view.ResourceUtils
import com.lanlatix.alrivio.headline.R
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.room.data.RedPacketBroadcastNotify
import com.lanlatix.alrivio.module.room.data.RedPacketCoverEffectConfig
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import com.lanlatix.alrivio.module.room.data.RoomRedPacketQueueNotify
import headline.binding.HeadlineBinding

class RedPacketGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding: HeadlineBinding = HeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        // Queue and single broadcasts use separate bind paths. Any other URI is ignored.
        when (notify.broadcastUri) {
            RoomNotifyType.SendRedPacket.uri -> bindBagList(notify.roomRedPacketQueueNotify)
            RoomNotifyType.RED_PACKET_GLOBAL_BROADCAST_NOTIFY.uri -> bindSingleBag(notify.redPacketBroadcastNotify)
        }
    }

    /**
     * Without a cover config, the bundled default effect plays. Otherwise the effect loads from
     * the config's frame URL.
     */
    fun bindCover(effectConfig: RedPacketCoverEffectConfig?) {
        effectConfig ?: run {
            binding.headBg.setAsset("headline_red_packet_global.tcmp4")
            return
        }
        binding.headBg.loadEffectFromUrl(effectConfig.frameUrl)
    }

    fun bindSingleBag(notify: RedPacketBroadcastNotify?) {
        notify ?: return
        binding.ivAvatar.setImageUrl(notify.senderAvatarUrl)
        binding.tvSenderNick.text = notify.senderNick
        binding.tvTitle.text = ResourceUtils.getString(R.string.headline_send_lucky_bag)
        // Only types 1 and 2 load an effect. Other types keep whatever background the view last
        // showed.
        when (notify.type) {
            1 -> {
                binding.headBg.setAsset("headline_gift_red_packet_global.tcmp4")
            }

            2 -> {
                binding.headBg.setAsset("headline_red_packet_rain_global.tcmp4")
            }
        }
        binding.btnOpen.setBackgroundResource(R.drawable.headline_open_btn_bg)
        binding.btnOpen.text = ResourceUtils.getString(R.string.headline_open)
        binding.btnOpen.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFF1C3D))
        binding.btnOpen.setOnClickListener {
            // A room id of 0 or less makes the tap a no-op.
            if (notify.roomId > 0L) {
                headlineOpListener?.onHeadlineRightBtnClick(
                    RoomNotifyType.SendRedPacket, Bundle().apply {
                        putLong("extra_room_id", notify.roomId)
                        putString("extra_enter_room_from", JoinRoomFrom.RED_PACKET_HEADLINE.from)
                    }
                )
            }
        }
    }

    fun bindBagList(notify: RoomRedPacketQueueNotify?) {
        notify ?: return
        // Only the first queued packet is shown. An empty list keeps the previous sender and
        // cover, but the title, icon and button are still reset.
        val firstItem = notify.redPackets.getOrNull(0)
        firstItem?.let {
            binding.ivAvatar.setImageUrl(it.senderAvatarUrl)
            binding.tvSenderNick.text = it.senderNick

            bindCover(it.effectConfig)
        }
        binding.tvTitle.text = ResourceUtils.getString(R.string.headline_send_lucky_bag)
        binding.ivIcon.setActualImageResource(R.drawable.headline_red_packet_ic)
        binding.btnOpen.setBackgroundResource(R.drawable.headline_open_btn_bg)
        binding.btnOpen.text = ResourceUtils.getString(R.string.headline_open)
        binding.btnOpen.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFF1C3D))
        binding.btnOpen.setOnClickListener {
            // The room id comes from the queue notify, not from the displayed first packet.
            if (notify.roomId > 0L) {
                headlineOpListener?.onHeadlineRightBtnClick(
                    RoomNotifyType.SendRedPacket, Bundle().apply {
                        putLong("extra_room_id", notify.roomId)
                        putString("extra_enter_room_from", JoinRoomFrom.RED_PACKET_HEADLINE.from)
                    }
                )
            }
        }
    }
}
