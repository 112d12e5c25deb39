package com.lanlatix.alrivio.module.message.data

/**
 * The kinds of common (non-chat) messages shown as a notice row of the session list; [type] is the
 * messageType of im/commonMessage (CHOSEN: 1 for gift notices; 2 is the medal achieve record, as
 * MedalApi asks for it).
 */
enum class CommonMessageType(val type: Int) {
    GiftNotice(1)
}
