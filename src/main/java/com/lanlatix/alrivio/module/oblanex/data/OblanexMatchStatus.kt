package com.lanlatix.alrivio.module.oblanex.data

/**
 * Steps of an Oblanex match, as OblanexManager reports them to the match page.
 */
enum class OblanexMatchStatus {
    START,
    SUCCESS,
    FAILED,
    CANCEL
}
