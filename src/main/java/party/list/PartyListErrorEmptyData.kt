/*
 * Error or empty state row; rows match only when their emptyType is equal, so switching to another
 * empty type counts as a different item.
 */
package party.list

import com.lanlatix.alrivio.party.data.PartyListErrorEmptyType

data class PartyListErrorEmptyData(val emptyType: PartyListErrorEmptyType) : PartyListItem() {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return (newItem is PartyListErrorEmptyData) && (newItem.emptyType == emptyType)
    }

    override fun toString(): String {
        return "PartyListErrorEmptyData(emptyType=$emptyType)"
    }
}
