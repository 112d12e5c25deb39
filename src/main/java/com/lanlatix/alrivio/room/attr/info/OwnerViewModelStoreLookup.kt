/*
 * Returns the view model store of a lazily resolved owner; the first invocation runs the Lazy
 * initializer.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class OwnerViewModelStoreLookup(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
