/*
 * View contract, extending BaseView, through which gift logic pushes data to the screen: user
 * profile, gift pages, counts, lottery and big-win notifications, custom config, backpack send
 * events and first-gift banners.
 */
package gift.listener

import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.module.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import com.lanlatix.alrivio.module.gift.data.LuckyGiftBigWinNotify
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.module.gift.data.NewerSendFirstGiftNotify
import app.backpack.SendBackpackItemNotify
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.profile.data.UserInfo

interface GiftView : BaseView {
    /**
     * 显示用户资料
     */
    fun showUserProfile(info: UserInfo)

    fun showGiftPreview(notify: SendGiftNotify)

    /**
     * 显示礼物
     */
    fun showGiftPage(gifts: List<GiftInfo>, giftPageType: GiftPageType?)

    /**
     * The count arrives as a Long, so large totals are not narrowed to Int.
     */
    fun onGiftCountUpdate(count: Long)

    /**
     * 显示抽奖结果
     */
    fun showLotteryResult(luckyGiftResult: LuckyGiftLotteryNotify)

    /**
     * 显示中大奖
     */
    fun showBigWin(bigWinNotify: LuckyGiftBigWinNotify)

    fun showCustomGiftConfig(config: CustomGiftConfig)

    /**
     * Takes a SendBackpackItemNotify, which is a separate type from the SendGiftNotify passed to
     * showGiftPreview.
     */
    fun showGiftEvent(sendSuccessNotify: SendBackpackItemNotify)

    /**
     * 显示首次赠送活动
     */
    fun showGiftBanner(info: NewerSendFirstGiftNotify)
}
