/*
 * Names two show-count modes with the integer codes 1 and 2.
 */
package com.lanlatix.alrivio.module.operation.banner.data

enum class ShowCountType(val type: Int) {
    DAILY_COUNT(1),
    CYCLE_COUNT(2)
}
