package com.lanlatix.alrivio.module.anchor.data

/**
 * What a message button does (AnchorMessageButton.actionType): nothing but mark the message read,
 * open its deeplink (buttonActionUrl), or post to the server. Values CHOSEN.
 */
enum class AnchorMsgBtnAction(val action: Int) {
    NO(0),
    Deeplink(1),
    HttpPost(2);

    companion object {
        /** null for an action this app does not know. */
        fun fromAction(action: Int): AnchorMsgBtnAction? = entries.firstOrNull { it.action == action }
    }
}
