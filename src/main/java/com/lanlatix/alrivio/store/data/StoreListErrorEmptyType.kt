/*
 * Distinguishes a network failure from an empty result for store lists.
 */
package com.lanlatix.alrivio.store.data

enum class StoreListErrorEmptyType {
    NetError,
    ListEmpty;
}
