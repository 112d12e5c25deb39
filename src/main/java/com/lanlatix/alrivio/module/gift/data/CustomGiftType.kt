/*
 * Distinguishes a normal custom gift from a CP one; the entries carry no values.
 */
package com.lanlatix.alrivio.module.gift.data

enum class CustomGiftType {
    Normal,
    CP
}
