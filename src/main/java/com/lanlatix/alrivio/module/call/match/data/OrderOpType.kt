package com.lanlatix.alrivio.module.call.match.data

/** What happened to a match order (MatchOrderNotify.opType). Wire values CHOSEN. */
enum class OrderOpType(val type: Int) {
    SEND_ORDER(1),
    TAKEN_ORDER(2),
    CANCEL_ORDER(3),
}
