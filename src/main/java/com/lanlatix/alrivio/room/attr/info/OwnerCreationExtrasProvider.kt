/*
 * Produces CreationExtras from the supplied producer when there is one, and otherwise from the
 * lazily resolved store owner.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class OwnerCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is only touched when the producer is null. Owners that do not implement
        // HasDefaultViewModelProviderFactory give CreationExtras.Empty.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            when (owner) {
                is HasDefaultViewModelProviderFactory ->
                    owner.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
        }
    }
}
