package com.lanlatix.alrivio.module.anchor.data

/**
 * A user action reported to the anchor (host) service; `type` is the report's actionType (the tree
 * gives no numbers: 1 and 2 were chosen).
 */
enum class AnchorActionType(val type: Int) {
    OPEN_ACTIVITY_BANNER(1),
    OPEN_RECHARGE(2),
}
