package com.lanlatix.alrivio.module.store.data

/**
 * The store's two pages: the normal store and the love (couple) store. The store screen's page
 * position is the type (StoreActivity passes the position as "extra_type").
 */
enum class StoreType(val type: Int) {
    Normal(0),
    Love(1);

    companion object {
        fun fromType(type: Int): StoreType? = entries.find { it.type == type }
    }
}
