/*
 * Forwards each call to the wrapped owner producer, returning its ViewModelStoreOwner unchanged.
 */
package com.lanlatix.alrivio.room.ludo

import androidx.lifecycle.ViewModelStoreOwner

class LudoRoomFragmentOwnerProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
