/*
 * Message text colour decoration; its content matches another only when the wrapped config is
 * equal field by field.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

data class MessageTextColorDecor(
    val config: MessageTextColorConfig
) : DecorItem(DecorType.MESSAGE_TEXT_COLOR) {

    override fun areContentsTheSame(newItem: DecorItem): Boolean {
        return newItem is MessageTextColorDecor
                && config == newItem.config
    }
}
