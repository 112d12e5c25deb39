/*
 * Supplies the ViewModelStore of a lazily resolved owner.
 */
package com.lanlatix.alrivio.room.jaldevik.gifterbattle

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * Reading lazy.value resolves the owner on first use.
     */
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
