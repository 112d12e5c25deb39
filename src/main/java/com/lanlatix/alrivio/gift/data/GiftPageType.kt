/*
 * Names the kinds of gift page; NORMAL is its single value.
 */
package com.lanlatix.alrivio.gift.data

enum class GiftPageType {
    NORMAL
}
