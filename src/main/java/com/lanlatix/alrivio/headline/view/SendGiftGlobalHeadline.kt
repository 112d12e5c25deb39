/*
 * Renders a global headline for gift-sending broadcasts, covering both ordinary and combo gift
 * notices. updateUI filters by broadcast uri and hands the gift notice to bindSendGift.
 * bindSendGift picks the background and avatar position by priority: couple type first, then a
 * wealth-level frame, then SVIP level five or above with a frame, otherwise a default asset. It
 * then builds the receiver text, the gift count and the go button. Tapping go passes
 * onSendGiftClick a bundle holding the room id and entry source, which reaches headlineOpListener
 * only when the room id is positive.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.profile.data.SVIPLevel
import com.lanlatix.alrivio.module.room.data.GiftSendNotify
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import headline.binding.SendGiftHeadlineBinding
import app.view.ResourceUtils
import unitconvert.UnitConverter

class SendGiftGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseHeadlineView(context, attrs, defStyle) {

    private val binding = SendGiftHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * tvX and tvGiftCount get the same two-stop gradient, with stops at 0 and 1; it is set once at
     * construction rather than on each render.
     */
    init {
        binding.tvX.setGradient(
            listOf(
                ResourceUtils.getColor(R.color.color_FFFFFBD9),
                ResourceUtils.getColor(R.color.color_FFFFDFA8),
            ),
            listOf(0f, 1f),
        )

        binding.tvGiftCount.setGradient(
            listOf(
                ResourceUtils.getColor(R.color.color_FFFFFBD9),
                ResourceUtils.getColor(R.color.color_FFFFDFA8),
            ),
            listOf(0f, 1f),
        )
    }

    private fun onSendGiftClick(notify: GiftSendNotify, v: View) {
        // A roomId of zero or below sends nothing; bindSendGift also hides the button when roomId
        // is exactly 0.
        if (notify.roomId > 0) {
            val bundle = Bundle().apply {
                putLong("extra_room_id", notify.roomId)
                // Tags the room entry as coming from this headline, alongside the room id the
                // receiver needs to open the room.
                putString("extra_enter_room_from", JoinRoomFrom.SEND_GIFT_HEADLINE.from)
            }
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.SendGift, bundle)
        }
    }

    override fun updateUI(globalNotify: GlobalRoomBroadcastNotify) {
        // Ordinary and combo gift broadcasts both render here; bindSendGift tells them apart later
        // through isComboGiftNotify.
        if (globalNotify.broadcastUri == RoomNotifyType.SendGift.uri ||
            globalNotify.broadcastUri == RoomNotifyType.COMBO_GIFT_SEND_NOTIFY.uri) {
            bindSendGift(globalNotify.giftSendNotify)
        }
    }

    /**
     * Public, so callers can bind a notice directly without the uri check in updateUI.
     */
    fun bindSendGift(notify: GiftSendNotify?) {
        notify ?: return

        val notifyUserInfo = notify.notifyUserInfo
        // The sender is looked up in the notice's user map; a missing entry gives null avatar and
        // name, and level 0 for both the SVIP and wealth checks below.
        val senderInfo = notifyUserInfo[notify.sender]
        binding.ivSenderAvatar.setImageUrl(senderInfo?.url)
        binding.tvSenderName.text = senderInfo?.name

        val sVipLevel = senderInfo?.sVipLevel ?: 0
        val senderLevelInfo = LevelModule.getLevelInfo(sVipLevel)
        // A level with no info counts as having no send-gift frame.
        val showLevel = senderLevelInfo?.hasSendGiftFrame ?: false
        val svipUrl = LevelModule.getLevelInfo(sVipLevel)?.sendGiftFrameUrl

        val wealthLevel = senderInfo?.wealthLevelInfo?.currLevel ?: 0
        val wealthLevelInfo = WealthLevelModule.getLevelInfo(wealthLevel)

        // The first matching branch wins; e.g. a couple notice whose sender also has a wealth
        // frame still gets the couple background.
        when {
            notify.cpType -> {
                val cpEl = binding.ivSenderAvatar.layoutParams
                if (cpEl is ConstraintLayout.LayoutParams) {
                    // The avatar is moved only when the parent is a ConstraintLayout; the couple
                    // frame uses 0.6 and the wealth frame uses 0.5.
                    cpEl.verticalBias = 0.6f
                    binding.ivSenderAvatar.layoutParams = cpEl
                }
                binding.headBg.rotationY = 0f
                val cpUrl: String? = CoupleModule.getCoupleTip(notify.cpLevel)
                // If no couple tip URL exists for this level, the background keeps its previous
                // content.
                cpUrl?.let { binding.headBg.setUrl(it) }
            }
            wealthLevelInfo?.globalSendGiftFrame == true -> {
                val wealthEl = binding.ivSenderAvatar.layoutParams
                if (wealthEl is ConstraintLayout.LayoutParams) {
                    wealthEl.verticalBias = 0.5f
                    binding.ivSenderAvatar.layoutParams = wealthEl
                }
                // Reaching this branch means wealthLevelInfo is non-null, since the condition
                // compared it to true.
                binding.headBg.setUrl(wealthLevelInfo.globalSendGiftFrameDynamicUrl)
            }
            sVipLevel >= SVIPLevel.FIVE.type && showLevel -> {
                (layoutParams as FrameLayout.LayoutParams).apply {
                    // This cast requires the parent to supply FrameLayout.LayoutParams; otherwise
                    // it throws ClassCastException. The SVIP branch uses a margin of 0 and the
                    // default branch uses -15, both passed through scaleIntToInt.
                    topMargin = UnitConverter.scaleIntToInt(0)
                    // This assigns the view's own layoutParams back so the new margin takes
                    // effect.
                    layoutParams = this
                }
                if (svipUrl != null) {
                    binding.headBg.setUrl(svipUrl)
                } else {
                    // A bundled asset is used when the SVIP level gives no frame URL.
                    binding.headBg.setAsset("headline_send_gift_global_svip.tcmp4")
                }
            }
            else -> {
                (layoutParams as FrameLayout.LayoutParams).apply {
                    topMargin = UnitConverter.scaleIntToInt(-15)
                    layoutParams = this
                }
                binding.headBg.setAsset("headline_send_gift_global_new.tcmp4")
            }
        }

        val fromScene = notify.fromScene
        val toAllOnline = FromScene.SCENE_GIFT_SEND_ALL_ONLINE_USER.scene
        val receivers = notify.receivers

        // Null when the receiver list is empty or the first receiver has no entry in the user map.
        val singReceiver = receivers.getOrNull(0)?.let {
            notifyUserInfo[it]
        }

        // 赠送多人-固定人数
        when {
            receivers.size > 1 -> {
                val receiver1 = notifyUserInfo[receivers[0]]?.name ?: ""
                // Both names are cut by TextUtil.ellipsize with a limit of 8; a receiver missing
                // from the map shows as an empty name.
                val receiver1Ellipsize = TextUtil.ellipsize(receiver1, 8)
                val receiver2 = notifyUserInfo[receivers[1]]?.name ?: ""
                val receiver2Ellipsize = TextUtil.ellipsize(receiver2, 8)
                when (fromScene) {
                    // 赠送在线用户
                    toAllOnline -> {
                        // Shows receiverCount and treats null as 1; the individual receiver names
                        // are not shown.
                        binding.tvSend.text = ResourceUtils.getString(
                            R.string.headline_send_gift_to_all, notify.receiverCount ?: 1
                        )
                        binding.tvMultiReceiverName.gone()
                    }

                    else -> {
                        binding.tvMultiReceiverName.visible()
                        // Formatted from the first two shortened names and the full list size,
                        // e.g. three receivers pass 3 as the count.
                        val text = ResourceUtils.getString(
                            R.string.common_send_gift_multi, receiver1Ellipsize,
                            receiver2Ellipsize, receivers.size
                        )
                        binding.tvMultiReceiverName.text = text
                    }
                }
                // The multi-receiver text replaces the single-name view in this branch.
                binding.tvReceiverName.gone()
            }
            else -> {
                binding.tvReceiverName.visible()
                binding.tvMultiReceiverName.gone()
                when (fromScene) {
                    // 赠送在线用户
                    toAllOnline -> {
                        binding.tvSend.text = ResourceUtils.getString(
                            R.string.headline_send_gift_to_all, notify.receiverCount ?: 1
                        )
                        binding.tvMultiReceiverName.gone()
                    }
                    else -> {
                        binding.tvMultiReceiverName.gone()
                        // An empty string covers both an empty receiver list and an unknown
                        // receiver.
                        binding.tvReceiverName.text = singReceiver?.name ?: ""
                    }
                }
            }
        }

        binding.ivGift.setImageUrl(notify.giftIconUrl)

        // 一次赠送多个则为数量*人数
        var count: Number = if (notify.isComboGiftNotify) notify.giftComboCount else notify.giftCount * receivers.size

        // 赠送全部在线用户时 数量 * 人数
        if (fromScene == toAllOnline) {
            // For all-online sends this replaces the earlier count, combo counts included; e.g.
            // giftCount 2 and receiverCount 50 give 100, and a null receiverCount counts as 1.
            count = notify.giftCount * (notify.receiverCount ?: 1)
        }

        // Otherwise, a combo notice shows giftComboCount and other notices show giftCount times
        // the list size; e.g. 2 gifts to 3 receivers gives 6, and an empty list gives 0.
        binding.tvGiftCount.text = count.toString()

        // 无房间时不显示前往按钮
        if (notify.roomId == 0L) {
            // Only exactly 0 hides the button; a negative id leaves it visible, but
            // onSendGiftClick then sends nothing.
            binding.btnGo.gone()
        } else {
            binding.btnGo.visible()
        }

        // The listener captures this notice and replaces the one set by the previous bind.
        binding.btnGo.setOnClickListener {
            onSendGiftClick(notify, it)
        }

    }

}
