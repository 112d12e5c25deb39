/*
 * Three played states, each carrying a fixed Int code from 0 to 2.
 */
package com.lanlatix.alrivio.newludo.data

enum class PlayedLudoStatus(val status: Int) {
    UNKNOWN(0),
    UN_PLAYED(1),
    PLAYED(2)
}
