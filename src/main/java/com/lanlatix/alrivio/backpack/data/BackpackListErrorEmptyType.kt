/*
 * Tells the backpack list placeholder whether to show an empty state or a network-error state.
 */
package com.lanlatix.alrivio.backpack.data

enum class BackpackListErrorEmptyType {
    Empty,
    NetError,
}
