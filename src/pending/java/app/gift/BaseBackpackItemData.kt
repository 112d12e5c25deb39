package app.gift

import diff.DiffCallback
import diff.DiffCallbacks

/**
 * Content comparison and change payload are delegated to DiffCallbacks; subclasses define item
 * identity.
 */
abstract class BaseBackpackItemData : DiffCallback {

    override fun areContentsTheSame(newItem: Any): Boolean {
        return DiffCallbacks.areItemsTheSame(this, newItem)
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return DiffCallbacks.getChangePayload(this, oldItem, newItem)
    }
}
