package com.lanlatix.alrivio.commonui.widget.choicelist

import chat.content.CardContent
import chat.content.ChatMessageContent
import chat.content.ImageContent
import chat.content.LinkContent

/**
 * One message row of a CommonChatChoiceListView (e.g. the chat messages picked for a report):
 * [id] is reported back when the row is tapped, [avatarUrl] is the sender's avatar, [title] the
 * message text, [msgId] the message and [msgType] its body's subtype; [isChecked] is the row's
 * selection (the list flips it). A row for a picture, video, shared room or couple card carries
 * that content ([imageContent], [videoInfo], [cardContent], [chatMessage] with its [subType]);
 * the list picks the row's look from the one that is set, a plain text row when none is.
 */
data class ChoiceItem(
    val id: Int,
    val avatarUrl: String,
    val title: CharSequence?,
    val msgId: Long,
    var isChecked: Boolean = false,
    val msgType: Int = 0,
    val imageContent: ImageContent? = null,
    val videoInfo: LinkContent? = null,
    val cardContent: CardContent? = null,
    val chatMessage: ChatMessageContent? = null,
    val subType: Int? = null
)

/** Told the checked rows of a CommonChatChoiceListView, in list order, after each change. */
interface ChatChoiceCheckListener {
    fun onCheckChanged(chosenModelList: List<ChoiceItem>)
}
