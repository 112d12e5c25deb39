package adapter.multitype

/**
 * Lets each list item pick its view type, which selects the holder factory.
 */
interface ListItem {

    fun getViewType(position: Int): Int

}
