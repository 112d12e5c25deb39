package diff

/**
 * The shared comparison rules that [DiffCallback] items hand their checks to: the same item is one
 * of the same class that is equal to it, contents are the same when equal, and the change payload is
 * the new item (binders that take payloads rebind from it).
 */
object DiffCallbacks {
    fun areItemsTheSame(item: Any, other: Any): Boolean = item.javaClass == other.javaClass && item == other

    fun areContentsTheSame(item: Any, other: Any): Boolean = item == other

    @Suppress("UNUSED_PARAMETER")
    fun getChangePayload(item: Any, oldItem: Any, newItem: Any): Any = newItem
}
