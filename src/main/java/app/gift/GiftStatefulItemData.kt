package app.gift

import com.lanlatix.alrivio.module.gift.data.GiftInfo

/**
 * 礼物状态信息
 *
 * @property combo 礼物连击数
 * @property comboFlag 礼物连击标识
 * @property comboStartTime 礼物连击开始时间
 * @property count 礼物数量
 */
open class GiftStatefulItemData(
    giftInfo: GiftInfo,
    open var combo: Int = 0,
    open var comboFlag: String? = null,
    open var comboStartTime: Long = 0L,
    open var count: Int = 0
) : GiftInfoItemData(giftInfo = giftInfo)
