/*
 * Cover choice row; identity compares cover, isUpload and isSelected, so toggling a flag makes it
 * a different item, and because both flags are var, mutating one also changes equals and hashCode.
 */
package party.list

internal data class PartyCoverItem(val cover: String, var isUpload: Boolean = false, var isSelected: Boolean = false) : PartyListItem() {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is PartyCoverItem && newItem.cover == cover && newItem.isUpload == isUpload && newItem.isSelected == isSelected
    }

    override fun toString(): String {
        return "PartyCoverItem(cover=$cover, isUpload=$isUpload, isSelected=$isSelected)"
    }
}
