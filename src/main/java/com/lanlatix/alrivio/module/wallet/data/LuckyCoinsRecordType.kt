/*
 * Gives each entry an Int code: Reduce is 0 and ADD is 1.
 */
package com.lanlatix.alrivio.module.wallet.data

enum class LuckyCoinsRecordType constructor(val value:Int) {
    Reduce(0),
    ADD(1);

    companion object
}
