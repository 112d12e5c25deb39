package com.lanlatix.alrivio.module.uno.data

/** The steps of matching players for a Uno game (as OblanexMatchStatus). */
enum class UnoMatchStatus {
    START,
    SUCCESS,
    FAILED,
    CANCEL
}
