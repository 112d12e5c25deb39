package app.gift

import diff.DiffCallback

/**
 * Content comparison and change payload are delegated to the DiffCallback defaults; subclasses define item
 * identity.
 */
abstract class BaseBackpackItemData : DiffCallback {

    override fun areContentsTheSame(newItem: Any): Boolean {
        return super.areItemsTheSame(newItem)
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any {
        return super.getChangePayload(oldItem, newItem)
    }
}
