package com.lanlatix.alrivio.module.anchor.data

/** The kind of anchor the user is (the server's anchor type; values chosen). */
enum class AnchorType(val type: Int) {
    /** A user who is no anchor (no or an unknown type). */
    Normal(0),
    NoTimeLimit(1),
    Schedule(2),
    NewTimeLimitAnchor(3),
    TradeUnionManager(4);

    /** An anchor of any kind; a trade-union manager manages anchors and is none. */
    fun isAnchor(): Boolean = this != TradeUnionManager && this != Normal

    fun isTradeUnionManager(): Boolean = this == TradeUnionManager

    companion object {
        fun fromType(type: Int?): AnchorType = entries.firstOrNull { it.type == type } ?: Normal
    }
}
