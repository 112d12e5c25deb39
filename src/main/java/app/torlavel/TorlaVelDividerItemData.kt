/*
 * Singleton divider row, so any divider counts as the same item as any other divider.
 */
package app.torlavel

import diff.DiffCallback

object TorlaVelDividerItemData : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is TorlaVelDividerItemData
    }
}
