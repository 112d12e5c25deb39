/*
 * Wraps an optional text as a list entry whose DiffCallback match and equals both need this type
 * with equal text.
 */
package app.torlavel

import diff.DiffCallback

class NoMoreItem(
    val text: String? = null,
) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is NoMoreItem && this.text == newItem.text
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoMoreItem) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // A null text hashes to 0, consistent with equals treating two nulls as equal.
        return text?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TorlaVelNoMoreData(text=$text)"
    }
}
