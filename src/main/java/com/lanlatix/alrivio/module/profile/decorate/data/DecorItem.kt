/*
 * Sealed base that tags each decoration with its type; content comparison defaults to false.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

sealed class DecorItem(val type: DecorType) {

    var cacheTime: Long = 0

    open fun areContentsTheSame(newItem: DecorItem): Boolean {
        return false
    }
}
