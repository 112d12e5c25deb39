/*
 * Predicate matching messages whose id and type both equal the given pair; the same id with a
 * different type doesn't match.
 */
package com.lanlatix.alrivio.anchor.manager

import anchor.data.AnchorMessage

private class RemoveAnchorMessageFilter(private val messageId: Long, private val messageType: Int) : (AnchorMessage) -> Boolean {
    override fun invoke(it: AnchorMessage): Boolean {
        return it.messageId == messageId && it.messageType == messageType
    }
}
