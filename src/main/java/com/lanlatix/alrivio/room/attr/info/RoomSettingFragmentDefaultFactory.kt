/*
 * Produces the ViewModel factory for the fragment's view models, and resolves the lazy store owner
 * only when invoked.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class RoomSettingFragmentDefaultFactory(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Owners that don't implement HasDefaultViewModelProviderFactory fall back to the
        // fragment's own default factory.
        return (ownerDelegate.resolvedOwner() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }

    private fun Lazy<ViewModelStoreOwner>.resolvedOwner() = value
}
