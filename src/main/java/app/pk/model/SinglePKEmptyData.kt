/*
 * A list placeholder row that holds an empty-state type.
 */
package app.pk.model

import com.lanlatix.alrivio.pk.data.SinglePKEmptyType

import diff.DiffCallback

data class SinglePKEmptyData(
    val emptyType: SinglePKEmptyType
) : DiffCallback {

    /**
     * Two placeholders match whenever their empty types are equal.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is SinglePKEmptyData && newItem.emptyType == emptyType
    }
}
