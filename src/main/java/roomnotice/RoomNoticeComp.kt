package roomnotice

import androidx.lifecycle.LifecycleOwner
import app.chat.message.ChatMessage
import app.chat.message.SystemMessageContent
import app.view.ResourceUtils
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.chat.manager.getChatMessageManager
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.mvvm.viewmodel.viewModels

/**
 * The room notice on the chat room page: the chat opens with the notice of the room entered
 * (ChatMessageManager); when the owner or an admin changes it while the user is in the room, the
 * new notice is posted to the public chat the same way.
 */
class RoomNoticeComp(lifecycleOwner: LifecycleOwner) : BaseRoomComp(lifecycleOwner) {

    private val attrViewModel: RoomAttrViewModel by viewModels(factoryProducer = { ViewModelFactory() })

    // The notice last seen; null until the first room info arrives (that one the chat already shows).
    private var notice: String? = null

    override fun observeViewModel() {
        attrViewModel.roomInfoData.observe(lifecycleOwner) { info ->
            val current = info?.roomNotice ?: return@observe
            val previous = notice
            notice = current
            if (previous != null && current.isNotEmpty() && current != previous) {
                getChatMessageManager().addMessage(
                    ChatMessage.factory.create(
                        MessageType.SYSTEM,
                        content = SystemMessageContent(ResourceUtils.getString(R.string.room_chat_announcement_msg, current))
                    )
                )
            }
        }
    }
}
