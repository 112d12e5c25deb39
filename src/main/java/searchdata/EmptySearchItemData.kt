package searchdata

import diff.DiffCallback

/**
 * Stands alone in the search results when nothing matches (EmptyStateAdapter shows the empty tip);
 * SearchComp adds it as EmptyStateItem.
 */
object EmptySearchItemData : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem === this
}
