/*
 * Enumerates VIP levels zero through six with their integer values.
 */
package com.lanlatix.alrivio.module.profile.data

enum class VIPLevel(val level: Int) {
    ZERO(0),
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5),
    SIX(6);

    companion object
}
