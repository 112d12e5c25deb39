package activitymessage

import com.lanlatix.alrivio.module.message.data.CommonMessageType

data class SessionListCommonMessage(
    val messageType: CommonMessageType,
    var count: Int
) : MessageDiffItem() {
    override fun areItemsTheSame(newItem: Any): Boolean {
        if (newItem !is SessionListCommonMessage) return false
        return messageType == newItem.messageType && count == newItem.count
    }
}
