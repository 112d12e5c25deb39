/*
 * Section header row matched only by title text, so two headers with equal titles count as one
 * item.
 */
package app.torlavel

import diff.DiffCallback

data class TorlaVelTitleData(
    val title: String,
    val secTitle: String?,
    val rightText: String?,
    val showStoreBtn: Boolean,
) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is TorlaVelTitleData && title == newItem.title
    }
}
