/*
 * Wraps a game-coin transfer record as an exchange list entry; diffing treats two entries as the
 * same item when isSameRegion holds between their records.
 */
package wallet2

import billing.DiamondTransferRecordItem
import billing.isSameRegion

data class ExchangeGameCoinsListItemData(
    val gameCoinsConfigInfo: DiamondTransferRecordItem
) : ExchangeListItemBase() {

    override fun areItemsTheSame(newItem: Any): Boolean =
        newItem is ExchangeGameCoinsListItemData && newItem.gameCoinsConfigInfo.isSameRegion(gameCoinsConfigInfo)
}
