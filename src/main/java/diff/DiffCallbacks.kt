package diff

/**
 * [DiffCallback]'s default answers, for items that override one check and want the default for
 * another (the item is the old one, the argument the new one).
 */
object DiffCallbacks {
    /** No two items count as the same by default: an item says what identifies it. */
    fun areItemsTheSame(item: DiffCallback, newItem: Any): Boolean = false

    fun areContentsTheSame(item: DiffCallback, newItem: Any): Boolean = item == newItem

    /** A fresh object: the list rebinds the whole item. */
    fun getChangePayload(item: DiffCallback, oldItem: Any, newItem: Any): Any = Any()
}
