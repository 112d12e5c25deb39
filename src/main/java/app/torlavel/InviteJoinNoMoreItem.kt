/*
 * Wraps an optional text as a list entry whose DiffCallback match and equals both rest on that
 * text alone.
 */
package app.torlavel

import diff.DiffCallback

class InviteJoinNoMoreItem(
    val text: String? = null,
) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        if (newItem is InviteJoinNoMoreItem) {
            return this.text == newItem.text
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InviteJoinNoMoreItem) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // A null text hashes to 0, which keeps hashCode in step with equals when both texts are
        // null.
        return text?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TorlaVelInviteFriendsJoinNoMoreData(text=$text)"
    }
}
