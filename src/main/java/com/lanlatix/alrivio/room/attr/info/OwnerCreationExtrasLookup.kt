/*
 * Supplies CreationExtras for a view model. A supplied producer takes priority; otherwise the
 * extras come from the lazily resolved store owner.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class OwnerCreationExtrasLookup(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is resolved only when no producer was given. An owner with no default factory
        // yields CreationExtras.Empty, so the result is never null.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            when (owner) {
                is HasDefaultViewModelProviderFactory ->
                    owner.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
        }
    }
}
