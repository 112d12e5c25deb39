package app.gift

import diff.DiffCallback

/**
 * Default diff rules for gift items, delegated to the DiffCallback defaults; subclasses override
 * areItemsTheSame to compare by id.
 */
abstract class BaseGiftItemData : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return super.areContentsTheSame(newItem)
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return super.areItemsTheSame(newItem)
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any {
        return super.getChangePayload(oldItem, newItem)
    }
}
