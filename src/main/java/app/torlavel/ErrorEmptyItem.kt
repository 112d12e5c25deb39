/*
 * Wraps an optional height as a list entry whose DiffCallback match and equals both need the other
 * object to be this type with an equal height.
 */
package app.torlavel

import diff.DiffCallback

class ErrorEmptyItem(
    val height: Int? = null,
) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ErrorEmptyItem && this.height == newItem.height
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorEmptyItem) return false

        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        // A null height hashes to 0, so two null heights stay equal and share a hash code.
        return height?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TorlaVelErrorEmptyData(height=$height)"
    }
}
