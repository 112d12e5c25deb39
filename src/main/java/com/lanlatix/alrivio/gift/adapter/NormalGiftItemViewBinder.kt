/*
 * Binds ordinary gift rows in a multitype list. bindGiftItem fills icon, name and price, shows a
 * badge when the gift's uid is the signed-in user, picks an SVGA or static frame, and fills corner
 * marks while the approving-version config is pending. It also restores selection, shows or hides
 * the combo button from comboStartTime, and toggles the upgrade lock. A row click plays the
 * GiftIconAnimator pulse, marks the row selected, and passes the gift and adapter position to
 * giftSelectListener.
 */
package com.lanlatix.alrivio.gift.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.gift.GiftListItemData
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.isSvga
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.config.getApprovingVersionManager
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.view.BaseSendGiftComboView
import com.lanlatix.alrivio.module.gift.view.ComboListener
import com.lanlatix.alrivio.module.profile.ProfileModule
import gift.binding.ItemNormalGiftBinding
import gift.listener.GiftSelectListener
import stat.StatisticsTracker
import com.lanlatix.frame.base.lazyFast

class NormalGiftItemViewBinder(
    private val giftSelectListener: GiftSelectListener, private val sendGiftComboListener: ComboListener
) : ItemViewBinder<GiftListItemData, NormalGiftItemViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: GiftListItemData) {
        holder.bindGiftItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemNormalGiftBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ItemNormalGiftBinding) : BindingViewHolder<ItemNormalGiftBinding>(binding) {

        init {
            // The click reads giftInfo at click time, so a row clicked before its first bind does
            // nothing.
            binding.root.setOnClickListener {
                giftInfo?.let { selectGift(it) }
            }
        }

        private var giftInfo: GiftInfo? = null
        /**
         * Built on first use, which bindGiftItem triggers for any unselected row through reset.
         */
        private val giftIconAnimator by lazyFast { GiftIconAnimator(binding.icon) }

        private fun hideCombo() {
            clearOtherCombos()
            binding.comboMask.hide()
        }

        fun showCombo(item: GiftListItemData, countdownMillis: Long) {
            val comboView = selectComboView(item)
            // Only the other combo view is reset. The chosen one is then given the listener, lucky
            // flag, count and countdown, and is tagged with the combo button string after it is
            // shown.
            clearOtherCombos(comboView)
            comboView.comboListener = sendGiftComboListener
            comboView.setIsLuckyGift(item.giftInfo.isAnyLuckyGift())
            comboView.showCombo(item.combo, countdownMillis)
            binding.comboMask.show()
            comboView.tag = ResourceUtils.getString(R.string.tag_gift_combo_btn)

            // statistics：打开连击键
            StatisticsTracker.instance.track(
                "gift_guide_combo_start",
            )
        }

        fun selectComboView(item: GiftListItemData): BaseSendGiftComboView {
            val comboView = if (item.giftInfo.isAnyLuckyGift()) {
                binding.jackpotSendGiftComboView
            } else binding.sendGiftComboView
            return comboView
        }

        private fun selectGift(giftInfo :GiftInfo) {
            giftIconAnimator.play()
            binding.root.isSelected = true
            // absoluteAdapterPosition is RecyclerView.NO_POSITION (-1) if the holder is no longer
            // bound to an adapter item.
            giftSelectListener.onGiftSelected(giftInfo, absoluteAdapterPosition)
        }

        /**
         * With no argument both combo views lose their tag and listener and are reset; when a view
         * is passed, that one is skipped.
         */
        private fun clearOtherCombos(comboView: BaseSendGiftComboView? = null) {
            listOf(
                binding.sendGiftComboView,
                binding.jackpotSendGiftComboView
            ).forEach {
                if (it != comboView) {
                    it.tag = null
                    it.comboListener = null
                    it.resetComboSilently()
                }
            }
        }

        fun bindGiftItem(giftItem: GiftListItemData) {
            giftInfo = giftItem.giftInfo
            binding.icon.setImageUrl(giftItem.giftInfo.iconUrl)

            // 自己送礼物显示“我”
            val self = ProfileModule.instance.getSelfUserId()
            // The mine badge shows only when the gift's uid equals the current user id.
            if (giftItem.giftInfo.uid == self) {
                binding.mineIv.show()
            } else {
                binding.mineIv.hide()
            }

            // 礼物边框
            giftItem.giftInfo.frameUrl?.let { frameUrl ->
                if (frameUrl.isSvga()) {
                    binding.giftFrameSvga.show()
                    binding.giftFrameNet.hide()
                    binding.giftFrameSvga.setUrl(frameUrl)
                } else {
                    binding.giftFrameNet.show()
                    binding.giftFrameSvga.hide()
                    binding.giftFrameNet.setImageUrl(frameUrl)
                }
            } ?: run {
                binding.giftFrameNet.hide()
                binding.giftFrameSvga.hide()
            }
            // 以下是角标
            val module =  getApprovingVersionManager()
            // Corner marks are written only while isConfigPending is true. orEmpty makes a null
            // list clear its group just like an empty one.
            if (module.isConfigPending) {

                giftItem.giftInfo.horizontalMarks.orEmpty().let {
                    if (it.isNotEmpty()) {
                        binding.cornerMarkHorizontalGroup.setCornerMarks(it)
                    } else {
                        binding.cornerMarkHorizontalGroup.removeAllViews()
                    }
                }

                giftItem.giftInfo.verticalMarks.orEmpty().let {
                    if (it.isNotEmpty()) {
                        binding.cornerMarkVerticalGroup.setCornerMarks(it)
                    } else {
                        binding.cornerMarkVerticalGroup.removeAllViews()
                    }
                }
            }
            // 上面是角标

            binding.name.text = giftItem.giftInfo.name
            binding.price.text = giftItem.giftInfo.regionPrice.toString()
            // An unselected row cancels any running pulse and restores full scale, so a reused
            // view does not keep a shrunken icon.
            if (giftItem.isSelected) {
                binding.root.isSelected = true
            } else {
                giftIconAnimator.reset()
                binding.root.isSelected = false
            }
            // 处理连击状态
            if (giftItem.combo > 0) {
                // This uses the same 3000 ms combo window as the limited-time rows. For example,
                // 2500 ms elapsed leaves 500 ms for showCombo, while 3001 ms hides the combo.
                val currentTime = System.currentTimeMillis()
                val elapsedTime = currentTime - giftItem.comboStartTime
                if (elapsedTime > 3000) {
                    // 如果已经超时，直接隐藏连击状态
                    hideCombo()
                } else {
                    // 在连击时间窗口内，显示并出现具体的combo数量
                    val remainingTime = 3000 - elapsedTime
                    showCombo(giftItem, remainingTime)
                }
            } else {
                // 没有连击状态，隐藏连击隐藏
                hideCombo()
            }
            // 可升级礼物锁定
            val isUpgradable = giftItem.giftInfo.isUpgradableGift && giftItem.giftInfo.isLockedGift
            binding.upgradeableLock.setVisible(isUpgradable)
        }
    }

    /**
     * Pulses a view by scaling both axes from 1 down to 0.8 and back over 200 ms, with both
     * animators played together in one AnimatorSet.
     */
    class GiftIconAnimator(private val view: View) {

        private var animatorSet: AnimatorSet = AnimatorSet()

        init {
            val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f)
            val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f)

            animatorSet.play(scaleXAnimator)?.with(scaleYAnimator)
            animatorSet.duration = 200

        }

        /**
         * Cancelling leaves the view at whatever scale the animation had reached, so both scales
         * are set back to 1 explicitly.
         */
        fun reset() {
            animatorSet.cancel()
            view.scaleX = 1f
            view.scaleY = 1f
        }

        fun play() {
            // A play call while the pulse is running is ignored rather than restarting it.
            if (animatorSet.isRunning) {
                return
            }
            animatorSet.start()
        }
    }
}
