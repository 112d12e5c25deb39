/*
 * Renders each backpack entry of a MultiType list and reports taps to a selection listener.
 * onBindViewHolder passes every item to ViewHolder.update, which stores its package info and sets
 * the icon, count, remaining time, validity or name label, exp value, selection state and custom
 * mark. Entries expiring within a day get a per-holder coroutine that ticks a countdown each
 * second. That job is cancelled at the next update, so a recycled holder drops the old countdown.
 */
package com.lanlatix.alrivio.gift.backpack

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import app.gift.GiftBackpackItemData
import app.view.ResourceUtils
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.gift.R as GiftR
import com.lanlatix.alrivio.module.backpack.PackageItemType
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.alrivio.module.store.data.GoodIntimacyType
import com.lanlatix.alrivio.store.data.StoreGoodType
import giftbinding.GiftBackpackItemBinding
import gift.listener.BackpackItemSelectListener
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.lazyFast as buildLazy

class GiftBackpackItemViewBinder(
    private val selectListener: BackpackItemSelectListener,
    private val lifecycleScope: LifecycleCoroutineScope,
) : ItemViewBinder<GiftBackpackItemData, GiftBackpackItemViewBinder.ViewHolder>() {

    /**
     * Splits a millisecond duration into hours, minutes and seconds, dropping leftover
     * milliseconds; e.g. 3,725,400 ms gives "01:02:05". Hours are not wrapped at 24.
     */
    private fun formatTime(time: Long): String {
        val hour = time / 1000 / 3600
        val min = time / 1000 % 3600 / 60
        val sec = time / 1000 % 60
        return String.format(Locale.US, "%02d:%02d:%02d", hour, min, sec)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GiftBackpackItemData) {
        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(GiftBackpackItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Holds one AnimatorSet that scales the view on both axes to 80% and back over 200 ms.
     */
    class PressAnimator(private val view: View) {
        private var animatorSet = AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.8f, 1.0f))
                ?.with(ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.8f, 1.0f))
            duration = 200
        }

        /**
         * Cancels the animation and forces the scale back to 1, so a deselected or recycled view
         * is not left shrunk.
         */
        fun reset() {
            animatorSet.cancel()
            view.scaleX = 1.0f
            view.scaleY = 1.0f
        }

        fun play() {
            // Repeated taps during the animation are ignored rather than restarting it.
            if (animatorSet.isRunning) return
            animatorSet.start()
        }
    }

    inner class ViewHolder(
        private val viewBinding: GiftBackpackItemBinding,
    ) : BindingViewHolder<GiftBackpackItemBinding>(viewBinding) {

        /**
         * Package info of the last bound item; null until the first update, so a tap before
         * binding does nothing.
         */
        private var packageInfo: UserPackageInfo? = null

        /**
         * Built on first use, so holders that are never tapped or deselected create no animator.
         */
        private val giftIconAnimator: Lazy<PressAnimator> = buildLazy {
            PressAnimator(viewBinding.icon)
        }
        private val animator
            get() = giftIconAnimator.value

        /**
         * Countdown of the current binding, kept so the next update can cancel it.
         */
        private var countdownJob: Job? = null

        init {
            viewBinding.root.setOnClickListener {
                onRootClick()
            }
        }

        private fun onRootClick() {
            packageInfo?.let { selectItem(it) }
        }

        private fun selectItem(gift: UserPackageInfo) {
            animator.play()
            viewBinding.root.isSelected = true
            selectListener.onBackpackItemSelected(gift)
        }

        fun update(item: GiftBackpackItemData) {
            // Stops the previous item's countdown first, otherwise two jobs would write to the
            // same label.
            countdownJob?.cancel()
            packageInfo = item.userPackageInfo
            // Theme goods use a separate image view; the other one is hidden so only one icon
            // shows.
            if (StoreGoodType.fromType(packageInfo!!.goodsType) == StoreGoodType.THEME) {
                viewBinding.icon.gone()
                viewBinding.themeIcon.visible()
                viewBinding.themeIcon.setImageUrl(packageInfo!!.img)
            } else {
                viewBinding.icon.visible()
                viewBinding.themeIcon.gone()
                viewBinding.icon.setImageUrl(packageInfo!!.img)
            }
            viewBinding.tvCount.text = "x${packageInfo!!.num}"
            //解析时间
            //如果过期时间为 -1 ，隐藏
            //如果过期时间大于一天，显示"剩余10天"
            //如果过期时间小于一天，显示倒计时"10:20:10"
            if (packageInfo!!.expireTime == -1L) {
                viewBinding.tvLeftTime.gone()
            } else if (packageInfo!!.expireTime - System.currentTimeMillis() >= 24 * 60 * 60 * 1000) {
                viewBinding.tvLeftTime.visible()
                viewBinding.tvLeftTime.text =
                    ResourceUtils.getString(
                        R.string.common_left_days,
                        TimeUtils.millisToDays(packageInfo!!.expireTime - System.currentTimeMillis())
                    )
            } else if (packageInfo!!.expireTime - System.currentTimeMillis() < 24 * 60 * 60 * 1000) {
                // The remaining time is computed once at launch and reduced by 1000 per tick; e.g.
                // 5,500 ms shows 00:00:05 down to 00:00:00, then the loop ends and that text
                // stays.
                viewBinding.tvLeftTime.visible()
                val userPackageInfo = packageInfo!!
                countdownJob = lifecycleScope.launch {
                    var validTimeValue = userPackageInfo.expireTime - System.currentTimeMillis()
                    while (validTimeValue >= 0) {
                        viewBinding.tvLeftTime.text = formatTime(validTimeValue)
                        delay(1000L)
                        validTimeValue -= 1000
                    }
                }
            }

            // validDay is hidden for couple rings and exp items, shows the name for gifts, and
            // otherwise shows value as a day count.
            if (StoreGoodType.fromType(packageInfo!!.goodsType) == StoreGoodType.RING && GoodIntimacyType.fromType(
                    packageInfo!!.intimacyType
                ) == GoodIntimacyType.Couple
            ) {
                viewBinding.validDay.gone()
            } else if (PackageItemType.fromValue(packageInfo!!.type) == PackageItemType.EXP) {
                viewBinding.validDay.gone()
            } else if (PackageItemType.fromValue(packageInfo!!.type) == PackageItemType.GIFT) {
                viewBinding.validDay.text = packageInfo!!.name ?: ""
                viewBinding.validDay.visible()
            } else {
                // value is taken as seconds here, hence the factor of 1000 before converting to
                // days.
                viewBinding.validDay.visible()
                viewBinding.validDay.text = ResourceUtils.getString(
                    R.string.common_days,
                    TimeUtils.millisToDays(packageInfo!!.value * 1000L)
                )
            }
            if (PackageItemType.fromValue(packageInfo!!.type) == PackageItemType.EXP) {
                viewBinding.tvExpValue.visible()
                viewBinding.tvExpValue.text =
                    ResourceUtils.getString(R.string.common_count, packageInfo!!.value.toString())
            } else {
                viewBinding.tvExpValue.gone()
            }

            if (item.isSelected) {
                viewBinding.root.isSelected = true
            } else {
                animator.reset()
                viewBinding.root.isSelected = false
            }
            // goodsExtraType 1 shows the customize badge; a null extraConfig falls to the hidden
            // branch.
            if (packageInfo?.extraConfig?.goodsExtraType == 1){
                viewBinding.ivMark.visible()
                viewBinding.ivMark.setActualImageResource(GiftR.drawable.gift_backpack_customize_ic)
            } else{
                viewBinding.ivMark.gone()
            }
        }
    }
}
