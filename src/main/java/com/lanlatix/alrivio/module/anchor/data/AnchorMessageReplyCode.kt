package com.lanlatix.alrivio.module.anchor.data

/** The answer to an anchor message (read, or accept/reject an invitation); [code] goes to the server (values chosen). */
enum class AnchorMessageReplyCode(val code: Int) {
    REPLY_READ(1),
    REPLY_ACCEPT(2),
    REPLY_REJECT(3),
}
