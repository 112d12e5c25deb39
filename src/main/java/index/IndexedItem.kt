package index

/**
 * An item that knows its position in the list it was loaded into.
 */
interface IndexedItem {
    fun index(): Long
}
