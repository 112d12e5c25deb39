/*
 * Returns the ViewModelProvider.Factory for the fragment: the lazily resolved owner's default
 * factory when it has one, otherwise the fragment's.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class RoomSettingFragmentViewModelFactory(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerDelegate.resolvedOwner() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }

    /**
     * Reading value runs the lazy owner's initializer on the first invocation only.
     */
    private fun Lazy<ViewModelStoreOwner>.resolvedOwner() = value
}
