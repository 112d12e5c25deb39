/*
 * Orders anchor messages so that messages of the BigRMysteryPackage type sort ahead of every other
 * type.
 */
package com.lanlatix.alrivio.anchor.manager

import anchor.data.AnchorMessage
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageType

class AnchorMessagePriorityComparator : Comparator<AnchorMessage> {

    override fun compare(o1: AnchorMessage, o2: AnchorMessage): Int {
        // Each message gets rank 0 for the BigRMysteryPackage type and 1 otherwise. Two messages
        // of the same rank compare equal, so a stable sort keeps their existing order.
        val o1Index = if (o1.messageType == AnchorMessageType.BigRMysteryPackage.type) 0 else 1
        val o2Index = if (o2.messageType == AnchorMessageType.BigRMysteryPackage.type) 0 else 1
        return compareValues(o1Index, o2Index)
    }
}
