/*
 * Forwards every invocation to the wrapped producer without caching, so each call may yield a new
 * owner.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.ViewModelStoreOwner

class RoomSettingFragmentViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
