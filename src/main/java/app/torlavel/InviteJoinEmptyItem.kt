/*
 * Wraps an optional text as a list entry whose DiffCallback match and equals both rest on that
 * text alone.
 */
package app.torlavel

import diff.DiffCallback

class InviteJoinEmptyItem(
    val text: String? = null,
) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        if (newItem is InviteJoinEmptyItem) {
            // Two entries built without text both hold null, which compares equal here, so they
            // count as the same item.
            return this.text == newItem.text
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InviteJoinEmptyItem) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TorlaVelInviteFriendsJoinEmptyData(text=$text)"
    }
}
