package chatlistener

import android.view.View
import app.chat.message.ChatMessage
import app.chat.message.SayHiData
import com.lanlatix.alrivio.okey101.dialog.result.adapter.AvatarClickListener

/**
 * What the room chat's rows ask of the chat screen (ChatMessageFragment): a sender's profile
 * (onAvatarClick), a message's long-press menu, and greeting a new member.
 */
interface ChatMessageListener : AvatarClickListener {
    /** Opens the operations menu of [message] anchored at [view]. */
    fun popupMessageOpWindow(view: View, message: ChatMessage)

    /** Whether the greeting button shows for new members (a say-hi config is loaded). */
    fun showSayHi(): Boolean

    /** Greets the new member who sent [message] with the gift [giftId]. */
    fun sayHi(giftId: Long, message: ChatMessage)

    /** Opens the gift panel to send the gift that came with a greeting. */
    fun sendSayHiGift(sayHiData: SayHiData)
}
