/*
 * Supplies CreationExtras for a lazily created ViewModel. An explicit producer wins; otherwise the
 * owner's default extras are used, or Empty when the owner offers none.
 */
package com.lanlatix.alrivio.room.jaldevik.gifterbattle

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProducer(val producer: (() -> CreationExtras)?, val lazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is resolved only when producer is null or returns null.
        return producer?.invoke() ?: lazy.value.let {
            if (it is HasDefaultViewModelProviderFactory) {
                it.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
