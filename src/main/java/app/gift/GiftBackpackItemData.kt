/*
 * Backpack list entry pairing package info with a mutable selection flag.
 */
package app.gift

import com.lanlatix.alrivio.module.backpack.UserPackageInfo

/**
 * 礼物背包数据
 *
 * @property userPackageInfo 背包礼物数据
 * @property isSelected 礼物是否选中
 */
data class GiftBackpackItemData(
    val userPackageInfo: UserPackageInfo,
    var isSelected: Boolean
) : BaseBackpackItemData() {
    /**
     * Identity uses only userPackageInfo.id, so toggling isSelected keeps the same item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is GiftBackpackItemData && userPackageInfo.id == newItem.userPackageInfo.id
    }
}
