/*
 * Banner slot identifiers with one constant, whose string key matches its name.
 */
package com.lanlatix.alrivio.game.data

enum class GameBannerType(val type: String) {
    ROOM_LIST_TOP_BANNER("ROOM_LIST_TOP_BANNER")
}
