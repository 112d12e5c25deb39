package com.lanlatix.alrivio.module.newludo.data

/** The steps of matching players for a ludo game (as OblanexMatchStatus). */
enum class LudoMatchStatus {
    START,
    SUCCESS,
    FAILED,
    CANCEL
}
