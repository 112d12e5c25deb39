/*
 * Renders one gift-sending notice: receiver label, action text, sender name and avatar, gift icon
 * and an "x" count. showNotice is called again on the same view for each notice, so each branch
 * rewrites the sizes, margins and visibility it owns. For gift notifies, it picks a background
 * frame from the wealth or SVIP level, sweeps a light at combo 99, pops the count, and plays two
 * asset animations when a new combo target is reached. One shared runnable hides those animations
 * after 2 seconds. lastComboTarget carries state between calls, and detaching cancels the pending
 * hide.
 */
package com.lanlatix.alrivio.module.gift.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.frame.util.postDelayed as postMainDelayed
import com.lanlatix.frame.util.removeCallbacks as removeMainCallback
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.gift.data.ComboTarget
import app.backpack.SendBackpackItemNotify
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.profile.data.SVIPLevel
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule

import gift.send.ComboTargetAnimations

import app.ui.binding.SendGiftNoticeBinding

import com.lanlatix.frame.util.dpToPx

import app.view.ResourceUtils

class SendGiftNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Combo target of the previous gift notice, or null. It is compared in showNotice so the same
     * target is not celebrated twice in a row.
     */
    private var lastComboTarget: ComboTarget? = null

    /**
     * Inflated with attachToParent = true, so the layout's views become children of this
     * ConstraintLayout.
     */
    val binding: SendGiftNoticeBinding = SendGiftNoticeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Lazy so every post and removal uses the same Runnable instance; removeCallbacks only matches
     * that identical object.
     */
    private val hideComboTargetRunnable by lazy {
        Runnable {
            binding.ivComboTargetTip.hide()
            binding.ivFirework.hide()
        }
    }

    init {
        // Children are scaled up to 1.4x or translated by 112dp, and turning off clipping lets
        // them draw past this view's bounds.
        clipChildren = false
        clipToPadding = false
        binding.tvGiftNum.setTypeface(null, Typeface.BOLD_ITALIC)
        // setFallbackLineSpacing exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.tvSenderName.setFallbackLineSpacing(false)
            binding.tvReceiverName.setFallbackLineSpacing(false)
        }
    }

    /**
     * End action of the light sweep.
     */
    private fun hideLight(view: SendGiftNoticeView) {
        view.binding.ivLight.hide()
    }

    /**
     * End action of the count pop; it animates the scale back to 1 over 100 ms.
     */
    private fun resetComboScale(view: SendGiftNoticeView) {
        view.binding.tvGiftNum.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(100)
            .start()
    }

    /**
     * Fills every part of the notice from the two optional notifies and the member data. If both
     * notifies are null, only the receiver, action and sender parts change.
     */
    fun showNotice(
        sendGiftNotify: SendGiftNotify?,
        sendBackpackItemNotify: SendBackpackItemNotify?,
        fromMember: UserInfo,
        toMembers: List<UserInfo>
    ) {
        // receiver
        if (toMembers.size > 1) {
            // Shows the first two names, each ellipsized to 8 characters, plus the total count. A
            // missing name becomes "".
            val text = ResourceUtils.getString(
                R.string.common_send_gift_multi,
                TextUtil.ellipsize(toMembers.getOrNull(0)?.name ?: "", 8),
                TextUtil.ellipsize(toMembers.getOrNull(1)?.name ?: "", 8),
                toMembers.size
            )
            binding.tvReceiverName.hide()
            binding.tvMultiReceiverName.show()
            // Assigns the text only when the shown string differs.
            if (binding.tvMultiReceiverName.text.toString() != text) {
                binding.tvMultiReceiverName.setText(text)
            }
        } else {
            binding.tvReceiverName.show()
            binding.tvMultiReceiverName.hide()
            // With one receiver this is that name. With an empty list it is null.
            binding.tvReceiverName.text = toMembers.getOrNull(0)?.name
        }

        // action
        if (sendGiftNotify != null) {
            // The send-to-all scene overrides the receiver section set above and hides both
            // receiver views. So this check must stay after that section.
            if (sendGiftNotify.fromScene == FromScene.SCENE_GIFT_SEND_ALL_ONLINE_USER.scene) {
                binding.tvMultiReceiverName.hide()
                binding.tvReceiverName.hide()

                // Uses receiverCount when present; otherwise it counts receiverUids.
                val count = sendGiftNotify.receiverCount ?: sendGiftNotify.receiverUids.size
                binding.tvSend.text = ResourceUtils.getString(R.string.headline_send_gift_to_all, count.toString())
            } else {
                binding.tvSend.text = ResourceUtils.getString(R.string.room_gift_send)
            }
        } else {
            binding.tvSend.text = ResourceUtils.getString(R.string.room_gift_send)
        }

        binding.tvSenderName.text = fromMember.name
        binding.ivAvatar.setImageUrl(fromMember.url)
        // gift
        if (sendGiftNotify != null) {
            binding.ivGift.setImageUrl(sendGiftNotify.giftInfo.iconUrl)

            val combo = sendGiftNotify.comboCount
            val payLevel = fromMember.sVipLevel
            val isNobilityGiftType = LevelModule.instance.getLevelInfo(payLevel)?.hasSendGiftFrame ?: false
            val wealthLevelInfo = fromMember.wealthLevelInfo
            val wealthLevelInfo2 = WealthLevelModule.getLevelInfo(wealthLevelInfo?.currLevel ?: 0)
            // The wealth frame wins over the SVIP frame. Each branch sets height, width and both
            // avatar margins, so no values carry over from the previous notice.
            if (wealthLevelInfo2 != null && wealthLevelInfo2.roomSendGiftFrame) {
                val layoutParams = binding.bg.layoutParams
                layoutParams.height = dpToPx(82)
                layoutParams.width = dpToPx(219)
                binding.bg.layoutParams = layoutParams

                binding.bg.setUrl(wealthLevelInfo2.roomSendGiftFrameDynamicUrl)

                val avatarStartMargin = binding.ivAvatar.layoutParams as ViewGroup.MarginLayoutParams
                avatarStartMargin.leftMargin = ScreenUtils.dp2px(2f)
                avatarStartMargin.topMargin = ScreenUtils.dp2px(8f)
                binding.ivAvatar.layoutParams = avatarStartMargin
            } else if (payLevel >= SVIPLevel.THREE.type && isNobilityGiftType) {
                val layoutParams = binding.bg.layoutParams
                layoutParams.height = ScreenUtils.dp2px(47f)
                layoutParams.width = dpToPx(139)
                binding.bg.layoutParams = layoutParams

                val avatarStartMargin = binding.ivAvatar.layoutParams as ViewGroup.MarginLayoutParams
                avatarStartMargin.leftMargin = ScreenUtils.dp2px(4f)
                avatarStartMargin.topMargin = ScreenUtils.dp2px(0f)
                binding.ivAvatar.layoutParams = avatarStartMargin

                LevelModule.instance.getLevelInfo(payLevel)?.sendGiftFrameUrl?.let {
                    binding.bg.setUrl(it)
                }
            } else {
                val layoutParams = binding.bg.layoutParams
                layoutParams.height = ScreenUtils.dp2px(37f)
                layoutParams.width = dpToPx(139)
                binding.bg.layoutParams = layoutParams

                val avatarStartMargin = binding.ivAvatar.layoutParams as ViewGroup.MarginLayoutParams
                avatarStartMargin.leftMargin = ScreenUtils.dp2px(2f)
                avatarStartMargin.topMargin = ScreenUtils.dp2px(0f)
                binding.ivAvatar.layoutParams = avatarStartMargin

                // Combo counts at or above the Amazing target get the alternate background.
                binding.bg.setImageResource(
                    if (combo >= ComboTarget.Amazing.count) R.drawable.room_gift_send_notice_amazing_bg
                    else R.drawable.room_gift_send_notice_bg
                )
            }

            // Only a combo of exactly 99 sweeps the light 112dp in 500 ms. Other counts hide it.
            if (combo == 99) {
                binding.ivLight.show()
                binding.ivLight.translationX = 0f
                binding.ivLight.animate()
                    .translationX(ScreenUtils.dp2px(112f).toFloat())
                    .setDuration(500)
                    .withEndAction {
                        hideLight(this)
                    }
                    .start()
            } else {
                binding.ivLight.hide()
            }

            var zoom = 1.0f
            var displayNumber = sendGiftNotify.displayCount
            // Worked example: if two notices in a row resolve to the same target, the second gets
            // null and no celebration. A notice with no target resets lastComboTarget to null, so
            // a later repeat is celebrated again.
            var dstComboTarget = ComboTarget.findByCount(combo)
            // the same combo target is only celebrated once in a row
            if (lastComboTarget == dstComboTarget) {
                dstComboTarget = null
            } else {
                lastComboTarget = dstComboTarget
            }
            // With a target, the count pops to 1.4x. With any combo above 1, it pops to 1.1x. In
            // both cases comboCount replaces displayCount.
            if (dstComboTarget != null) {
                zoom = 1.4f
                displayNumber = sendGiftNotify.comboCount
            } else if (combo > 1) {
                zoom = 1.1f
                displayNumber = sendGiftNotify.comboCount
            }
            val giftnum = "x$displayNumber"
            val span = SpannableStringBuilder(giftnum)
            // Only index 0, the "x", gets 16sp. In "x99" the digits keep the TextView's own size.
            span.setSpanSafely(
                AbsoluteSizeSpan(ScreenUtils.sp2px(16f)),
                0,
                1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Resets the scale before new text so a pop left from the previous notice does not
            // persist.
            binding.tvGiftNum.scaleX = 1f
            binding.tvGiftNum.scaleY = 1f
            binding.tvGiftNum.text = span
            if (zoom > 1f) {
                binding.tvGiftNum.animate()
                    .scaleX(zoom)
                    .scaleY(zoom)
                    .setDuration(100)
                    .withEndAction {
                        resetComboScale(this)
                    }
            }

            // combo mp4
            if (dstComboTarget == null) return

            val comboTargetFilePath = ComboTargetAnimations.getAnimationAsset(dstComboTarget)

            // Stops any running clip before a new asset is assigned.
            binding.ivComboTargetTip.stopPlayback()
            binding.ivComboTargetTip.show()
            binding.ivFirework.show()

            binding.ivComboTargetTip.setAsset(comboTargetFilePath)
            binding.ivFirework.setAsset("combo_firework.tcmp4")
            // Removing then reposting restarts the 2-second timer, so a pending hide from an
            // earlier celebration cannot cut this one short.
            removeMainCallback(hideComboTargetRunnable)
            postMainDelayed(hideComboTargetRunnable, 2000)
        } else if (sendBackpackItemNotify != null) {
            // Backpack items change only the icon and the count. The frame, light, scale and
            // lastComboTarget stay as they are.
            binding.ivGift.setImageUrl(sendBackpackItemNotify.previewUrl)
            val giftnum = "x${sendBackpackItemNotify.giftCount}"
            val span = SpannableStringBuilder(giftnum)
            span.setSpanSafely(
                AbsoluteSizeSpan(ScreenUtils.sp2px(16f)),
                0,
                1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.tvGiftNum.text = span
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending hide so it does not run after the view leaves the window.
        removeMainCallback(hideComboTargetRunnable)
    }
}
