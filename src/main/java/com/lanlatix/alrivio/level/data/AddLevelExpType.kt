/*
 * Ways of gaining level experience, each with the integer code kept in type.
 */
package com.lanlatix.alrivio.level.data

enum class AddLevelExpType(val type: Int) {
    ENTER_ROOM(1),
    SHARE_ROOM(2)
}
