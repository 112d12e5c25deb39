/*
 * Section title row; titles with the same PartyTitleType count as one item.
 */
package party.list

import com.lanlatix.alrivio.party.data.PartyTitleType

internal data class PartyTitleItem(val type: PartyTitleType) : PartyListItem() {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return (newItem is PartyTitleItem) && (newItem.type == type)
    }
}
