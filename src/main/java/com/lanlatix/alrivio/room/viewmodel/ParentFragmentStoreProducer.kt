/*
 * Returns the ViewModelStore of whichever owner the given producer yields, asking the producer
 * anew on each call.
 */
package com.lanlatix.alrivio.room.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ParentFragmentStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
