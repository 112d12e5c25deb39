package com.lanlatix.alrivio.module.okey101.data

/** The steps of matching players for a Okey 101 game (as OblanexMatchStatus). */
enum class Okey101MatchStatus {
    START,
    SUCCESS,
    FAILED,
    CANCEL
}
