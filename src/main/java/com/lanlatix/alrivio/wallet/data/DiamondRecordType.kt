/*
 * Integer codes for diamond record kinds: exchange is 0, add is 1.
 */
package com.lanlatix.alrivio.wallet.data

enum class DiamondRecordType(val value: Int) {
    Exchange(0), ADD(1)
}
