/*
 * Empty or error row for the share-to-friends list, identified for diffing only by its error type.
 */
package app.share.friends

import com.lanlatix.alrivio.module.share.data.ShareUserEmptyErrorType
import diff.DiffCallback

data class ShareToFriendsEmptyErrorItemData(val type: ShareUserEmptyErrorType) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ShareToFriendsEmptyErrorItemData && type == newItem.type
    }
}
