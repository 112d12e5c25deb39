package activitymessage

import com.lanlatix.alrivio.message.sessionlist.SessionListErrorEmptyType

data class SessionListErrorEmptyData(
    val type: SessionListErrorEmptyType
) : MessageDiffItem() {
    override fun areItemsTheSame(newItem: Any): Boolean {
        if (newItem !is SessionListErrorEmptyData) return false
        return type == newItem.type
    }
}
