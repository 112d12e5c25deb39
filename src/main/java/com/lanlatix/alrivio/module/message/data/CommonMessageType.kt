package com.lanlatix.alrivio.module.message.data

/**
 * The kinds of common (non-chat) messages shown as a notice row of the session list.
 */
enum class CommonMessageType {
    GiftNotice
}
