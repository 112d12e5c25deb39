package com.lanlatix.alrivio.account.login.data

/**
 * What the first email step hands back to its activity: a back click, or a confirmed code.
 */
enum class EmailClickType(val type: Int) {
    CALLBACK_CLICK(0),
    CALLBACK_CONFIRM(1)
}
