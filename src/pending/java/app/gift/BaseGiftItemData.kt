package app.gift

import diff.DiffCallback
import diff.DiffCallbacks

/**
 * Default diff rules for gift items, delegated to DiffCallbacks; subclasses override
 * areItemsTheSame to compare by id.
 */
abstract class BaseGiftItemData : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return DiffCallbacks.areContentsTheSame(this, newItem)
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return DiffCallbacks.areItemsTheSame(this, newItem)
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return DiffCallbacks.getChangePayload(this, oldItem, newItem)
    }
}
