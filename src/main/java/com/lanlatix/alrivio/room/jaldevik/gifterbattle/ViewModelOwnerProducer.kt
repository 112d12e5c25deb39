/*
 * Calls the given owner producer on each invocation and returns its result.
 */
package com.lanlatix.alrivio.room.jaldevik.gifterbattle

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducer(val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
