/*
 * Wraps an optional height as a list entry whose DiffCallback match and equals both rest on that
 * height alone.
 */
package app.torlavel

import diff.DiffCallback

class InviteJoinErrorEmptyItem(
    val height: Int? = null,
) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        if (newItem is InviteJoinErrorEmptyItem) {
            // Height is the only field compared, so entries built with the same height, or both
            // with none, match here; any other type returns false.
            return this.height == newItem.height
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InviteJoinErrorEmptyItem) return false

        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        return height?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TorlaVelInviteFriendsJoinErrorEmptyData(height=$height)"
    }
}
