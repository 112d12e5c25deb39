/*
 * Produces the creation extras for building view models by checking three sources in order; the
 * lazy owner is resolved only when no extras producer was given.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class RoomSettingFragmentExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // CreationExtras.Empty ends the chain when the owner offers no default extras.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.resolvedOwner() as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

    private fun Lazy<ViewModelStoreOwner>.resolvedOwner() = value
}
