/*
 * Renders the lucky jackpot header row in a multitype gift list: a prize pool amount, an optional
 * hh:mm:ss countdown, and two buttons. The buttons route to the lucky gift record screen and to a
 * full-screen web page for this gift. A full bind prefers the item's live jackpot info and falls
 * back to the gift's own pool value. The payload bind applies only the listed changes, so the pool
 * can animate to its new value instead of being reset.
 */
package com.lanlatix.alrivio.room.gift.header.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.room.binding.LuckyJackpotGiftHeaderBinding
import app.webconfig.WebUrlConfig
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.room.gift.header.RoomGiftHeaderData.JackpotChangeType
import com.lanlatix.alrivio.room.gift.header.RoomGiftHeaderData.JackpotPayload
import com.lanlatix.alrivio.room.gift.header.RoomGiftHeaderData.LuckyJackpotGiftHeaderData
import java.util.Locale

class LuckyJackpotGiftViewBinder : ItemViewBinder<LuckyJackpotGiftHeaderData, BindingViewHolder<LuckyJackpotGiftHeaderBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LuckyJackpotGiftHeaderBinding> {
        val binding = LuckyJackpotGiftHeaderBinding.inflate(inflater, parent, false)
        // The looping background asset is picked by layout direction once per view holder, so a
        // holder keeps the variant chosen when it was created.
        val begTipBg = if (ScreenUtils.isRtl()) "room_lucky_jackpot_gift_tip_bg_rtl.tcmp4" else "room_lucky_jackpot_gift_tip_bg.tcmp4"
        binding.effectBg.play(begTipBg)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LuckyJackpotGiftHeaderBinding>,
        item: LuckyJackpotGiftHeaderData,
    ) {
        val binding = holder.binding

        val jackpotInfo = item.jackpotInfo
        // With live jackpot info the countdown follows that info; without it the pool comes from
        // the gift's jackpotPool (0 when null) and the countdown is hidden.
        if (jackpotInfo != null) {
            binding.tvPrizePool.setValue(jackpotInfo.prizePool)
            if (jackpotInfo.countdown > 0) {
                show(binding.tvCountdown)
                binding.tvCountdown.text = formatCountdown(jackpotInfo.countdown)
            } else {
                hide(binding.tvCountdown)
            }
        } else {
            val jackpotPool = item.giftInfo.jackpotPool
            binding.tvPrizePool.setValue(jackpotPool ?: 0L)
            hide(binding.tvCountdown)
        }

        // Listeners are reassigned on every full bind, so a recycled holder opens the page for the
        // current item's gift id rather than an earlier one.
        binding.historyButton.setOnClickListener {
            openLuckyGiftRecord(it)
        }

        binding.rightButton.setOnClickListener {
            openGiftWebPage(item, it)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LuckyJackpotGiftHeaderBinding>,
        item: LuckyJackpotGiftHeaderData,
        payloads: List<Any>
    ) {
        // An empty payload list means a full rebind. Otherwise only JackpotPayload entries are
        // read, and each listed change touches just its own view.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else {
            payloads.forEach {
                if (it is JackpotPayload) {
                    it.changes.forEach { type ->
                        when (type) {
                            JackpotChangeType.PRIZE_POOL -> {
                                // PRIZE_POOL animates from the shown value to the new one, while
                                // PRIZE_POOL_INIT below sets it directly. Both take the payload's
                                // info first, then the gift's pool, then 0.
                                val prizePool = it.jackpotInfo?.prizePool ?: item.giftInfo.jackpotPool ?: 0L
                                holder.binding.tvPrizePool.animateTo(prizePool)
                            }
                            JackpotChangeType.PRIZE_POOL_INIT -> {
                                val prizePool = it.jackpotInfo?.prizePool ?: item.giftInfo.jackpotPool ?: 0L
                                holder.binding.tvPrizePool.setValue(prizePool)
                            }
                            JackpotChangeType.COUNTDOWN -> {
                                // A payload without jackpot info counts as 0, which hides the
                                // countdown.
                                val countdown = it.jackpotInfo?.countdown ?: 0L
                                if (countdown > 0) {
                                    show(holder.binding.tvCountdown)
                                    holder.binding.tvCountdown.text = formatCountdown(countdown)
                                } else {
                                    hide(holder.binding.tvCountdown)
                                }
                            }
                            else -> {
                                // 其他情况暂时不处理
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5 and prints 01:02:05.
     * Hours are not capped, so 360000 prints 100:00:00. Locale.US keeps the digits ASCII whatever
     * the device locale is.
     */
    private fun formatCountdown(seconds: Long): String {
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60
        return String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
    }

    private fun openLuckyGiftRecord(view: View) {
        Router.open(view.context, "/gift/lucky_gift_record").navigate()
    }

    // 奖池详情
    private fun openGiftWebPage(item: LuckyJackpotGiftHeaderData, view: View) {
        // The gift id is joined with & rather than ?, so the rule URL is taken to already carry a
        // query string.
        Router.open(view.context, "/web/full_screen")
            .withExtra("extra_url", WebUrlConfig.luckJackpotRuleUrl + "&giftId=" + item.giftInfo.id)
            .navigate()
    }

}
