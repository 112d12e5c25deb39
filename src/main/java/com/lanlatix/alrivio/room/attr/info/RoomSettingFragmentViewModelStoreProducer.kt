/*
 * Returns the ViewModelStore of the lazily resolved owner; the owner is created on the first call
 * and reused after that.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RoomSettingFragmentViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.resolvedOwner().viewModelStore
    }

    private fun Lazy<ViewModelStoreOwner>.resolvedOwner() = value
}
