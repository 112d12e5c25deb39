/*
 * Callbacks from the cover tiles: selection by position, add and delete.
 */
package party.cover

interface CoverListener {
    fun onItemSelected(position: Int)

    fun onAddClicked()

    fun onDeleteClicked()
}
