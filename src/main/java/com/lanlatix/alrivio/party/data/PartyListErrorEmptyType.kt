/*
 * Tells apart the two empty-page cases of the party list.
 */
package com.lanlatix.alrivio.party.data

/**
 * 派对列表空页类型
 */
enum class PartyListErrorEmptyType {

    SquareEmpty,

    SubscriberEmpty
}
