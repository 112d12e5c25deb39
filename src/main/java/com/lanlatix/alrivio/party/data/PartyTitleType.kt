/*
 * Four constants that label kinds of party title; ordinals follow declaration order.
 */
package com.lanlatix.alrivio.party.data

enum class PartyTitleType {

    Running,

    ToStart,

    Mine,

    HasSub
}
