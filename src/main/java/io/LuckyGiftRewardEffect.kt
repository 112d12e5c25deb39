package io

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.room.reward.luckygift.LuckyGiftRewardEffectView
import effectinfo.BaseEffectInfo

/**
 * Effect info of the lucky-gift reward banner (a draw whose notify asks showLottery), played on the
 * room's reward layer; createView builds the only view whose play() accepts this type.
 */
class LuckyGiftRewardEffect(
    override val path: String,
    val rewardNotify: LuckyGiftLotteryNotify,
) : BaseEffectInfo<LuckyGiftRewardEffectView>() {

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): LuckyGiftRewardEffectView {
        return LuckyGiftRewardEffectView(ctx, attrs, defStyleAttr)
    }
}
