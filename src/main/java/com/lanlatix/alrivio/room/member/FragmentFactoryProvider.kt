/*
 * Picks the view model factory at request time: the lazily resolved owner's default factory when
 * the owner exposes one, else the fragment's own default factory.
 */
package com.lanlatix.alrivio.room.member

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // First access here resolves the lazy owner.
        val factory = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        // Falls back to the fragment's own factory when the owner has none.
        return factory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
