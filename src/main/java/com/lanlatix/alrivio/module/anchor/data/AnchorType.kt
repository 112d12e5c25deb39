package com.lanlatix.alrivio.module.anchor.data

/** The kind of anchor the user is (the server's anchor type; values chosen). */
enum class AnchorType(val type: Int) {
    NoTimeLimit(1),
    Schedule(2),
    NewTimeLimitAnchor(3),
    TradeUnionManager(4);

    /** An anchor of any kind; a trade-union manager manages anchors and is none. */
    fun isAnchor(): Boolean = this != TradeUnionManager

    fun isTradeUnionManager(): Boolean = this == TradeUnionManager

    companion object {
        /** Null for a user who is no anchor (no or an unknown type). */
        fun fromType(type: Int?): AnchorType? = entries.firstOrNull { it.type == type }
    }
}
