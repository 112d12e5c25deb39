/*
 * An empty-state list entry. Two entries match as the same item only when their texts are equal,
 * which includes both being null.
 */
package app.torlavel

import diff.DiffCallback

data class TorlaVelEmptyData(val text: String? = null) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return when (newItem) {
            is TorlaVelEmptyData -> return text == newItem.text
            else -> false
        }
    }
}
