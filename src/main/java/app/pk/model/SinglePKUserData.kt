/*
 * A list row for a user who can be picked for a single PK, with mutable selected and onMic flags.
 */
package app.pk.model

import com.lanlatix.alrivio.profile.data.UserInfo

import diff.DiffCallback

data class SinglePKUserData(
    val memberInfo: UserInfo,

    var selected: Boolean,
    var onMic: Boolean
) : DiffCallback {

    /**
     * Compares the uid together with both flags, so toggling selected or onMic makes the diff see
     * a different item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is SinglePKUserData
                && memberInfo.uid == newItem.memberInfo.uid
                && selected == newItem.selected
                && onMic == newItem.onMic
    }
}
