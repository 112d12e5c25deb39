package app.gift

import com.lanlatix.alrivio.module.gift.data.GiftInfo

/**
 * 限时礼物数据
 *
 * @property giftInfo 礼物信息
 * @property isSelected 礼物是否选择
 * @property combo 连击数
 * @property comboFlag 连击标识
 */
data class GiftListLimitTimeData(
    override val giftInfo: GiftInfo,
    override var isSelected: Boolean = false,
    override var combo: Int = 0,
    override var comboFlag: String? = null,
    override var comboStartTime: Long = 0L
) : GiftStatefulItemData(giftInfo = giftInfo) {

    /**
     * Matched by gift id, and only against other limited-time items, never regular list items.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is GiftListLimitTimeData
                && giftInfo.id == newItem.giftInfo.id
    }
}
