package com.lanlatix.alrivio.module.anchor.data

/**
 * What a report against an anchor led to (AnchorBeReportedMessage.type): a warning or the anchor
 * identity taken away. Codes CHOSEN (the server stand-in uses the same).
 */
enum class AnchorBeReportedMessageType(val type: Int) {
    WARN(1),
    REMOVE_IDENTITY(2);

    companion object {
        /** null for a code with no entry. */
        fun findByType(type: Int): AnchorBeReportedMessageType? = entries.firstOrNull { it.type == type }
    }
}
