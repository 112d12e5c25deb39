package com.lanlatix.alrivio.module.couple.data

/**
 * Where a couple proposal is made; `scene` is sent with it (the tree gives no numbers: 0 and 1
 * were chosen).
 */
enum class InviteProposalScene(val scene: Int) {
    NORMAL(0),
    GIFT_PANEL(1),
}
