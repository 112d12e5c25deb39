/*
 * List item for a session list error or empty state.
 */
package app.message.item

import com.lanlatix.alrivio.message.sessionlist.SessionListErrorEmptyType
import diff.DiffCallback

data class CommonMessageErrorEmptyData(
    val type: SessionListErrorEmptyType
) : DiffCallback {

    /**
     * Two items are the same row only when both are this class and have equal types.
     */
    override fun areItemsTheSame(newItem: Any) = newItem is CommonMessageErrorEmptyData && type == newItem.type
}
