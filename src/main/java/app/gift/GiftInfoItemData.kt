package app.gift

import com.lanlatix.alrivio.module.gift.data.GiftInfo

/**
 * 礼物信息
 *
 * @property giftInfo 礼物信息
 * @property isSelected 礼物是否选择
 */
open class GiftInfoItemData(
    open val giftInfo: GiftInfo,
    open var isSelected: Boolean = false
) : BaseGiftItemData()
