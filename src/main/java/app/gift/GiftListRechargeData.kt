/*
 * Gift-list entry that links to recharging with one recharge package config.
 */
package app.gift

import recharge.RechargePackageItem

/**
 * 去充值item数据
 *
 * @property rechargeConfig 充值档位配置
 */
data class GiftListRechargeData(
    val rechargeConfig: RechargePackageItem
) : BaseGiftItemData() {

    override fun areItemsTheSame(newItem: Any): Boolean {
        // Both id and type must match, so equal ids with different types are different items.
        return newItem is GiftListRechargeData
                && this.rechargeConfig.id == newItem.rechargeConfig.id
                && this.rechargeConfig.type == newItem.rechargeConfig.type
    }
}
