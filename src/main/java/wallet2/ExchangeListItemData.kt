/*
 * Wraps a diamond transfer record as an exchange list entry; diffing treats two entries as the
 * same item when isSameBounds holds between their records.
 */
package wallet2

import billing.DiamondTransferRecord
import billing.isSameBounds

data class ExchangeListItemData(
    val diamondConfigInfo: DiamondTransferRecord
) : ExchangeListItemBase() {

    override fun areItemsTheSame(newItem: Any): Boolean =
        newItem is ExchangeListItemData && newItem.diamondConfigInfo.isSameBounds(diamondConfigInfo)
}
