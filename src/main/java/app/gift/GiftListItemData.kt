package app.gift

import com.lanlatix.alrivio.module.gift.data.GiftInfo

/**
 * 礼物列表item数据
 *
 * @property giftInfo 礼物信息
 * @property isSelected 礼物是否选中
 * @property combo 打赏连击数
 * @property comboFlag 打赏连击标识
 */
data class GiftListItemData(
    override var giftInfo: GiftInfo,
    override var isSelected: Boolean = false,
    override var combo: Int = 0,
    override var comboFlag: String? = null,
    override var comboStartTime: Long = 0L
) : GiftStatefulItemData(giftInfo = giftInfo) {

    /**
     * Matched by gift id only; count is not a constructor property here, so data-class equality
     * ignores it.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is GiftListItemData
                && giftInfo.id == newItem.giftInfo.id
    }
}
