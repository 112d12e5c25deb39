/*
 * List item wrapping an ActivityMessage. Two rows are the same when their messageIds are equal,
 * even if other fields differ.
 */
package app.message.item

import activitymessage.ActivityMessage
import diff.DiffCallback

data class GiftNoticeMessageItemData(val message: ActivityMessage): DiffCallback{

    override fun areItemsTheSame(newItem: Any) = newItem is GiftNoticeMessageItemData && message.messageId == newItem.message.messageId
}
