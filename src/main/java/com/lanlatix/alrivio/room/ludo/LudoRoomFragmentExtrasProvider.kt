/*
 * Supplies the CreationExtras for a ViewModel lookup. The caller's producer is used first, then
 * the owner's default extras, and CreationExtras.Empty comes last.
 */
package com.lanlatix.alrivio.room.ludo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class LudoRoomFragmentExtrasProvider(
    private val extrasProducer: (Function0<CreationExtras>?),
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // If the producer is null, or it returns null, the code falls through to the owner.
        extrasProducer?.invoke()?.let { return it }
        // The owner is resolved lazily, only when no producer result exists.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
