package com.lanlatix.alrivio.module.store.data

/**
 * What to do with a good the user owns, sent as [type] in the path of goods/use: put it on, or take
 * it off.
 */
enum class UserGoodOpType(val type: Int) {
    NO_USE(0),
    USE(1)
}
