/*
 * Returns the ViewModelStore of the lazily resolved owner; the first call triggers the owner's
 * resolution.
 */
package com.lanlatix.alrivio.room.ludo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class LudoRoomFragmentStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
