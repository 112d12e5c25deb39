/*
 * Chat bubble decoration with an optional image url and scale ratio; its content matches another
 * only when both nullable fields are equal.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

data class ChatBubbleDecor(
    val url: String?,
    val scaleRatio: Float?
) : DecorItem(DecorType.CHAT_BUBBLE) {

    override fun areContentsTheSame(newItem: DecorItem): Boolean {
        return newItem is ChatBubbleDecor &&
                url == newItem.url &&
                scaleRatio == newItem.scaleRatio
    }
}
