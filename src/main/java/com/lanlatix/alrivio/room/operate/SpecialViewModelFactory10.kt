package com.lanlatix.alrivio.room.operate

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the default factory of the lazily resolved owner, falling back to the fragment's own.
 *
 * @param thisViewModels the [Fragment] whose default factory is the fallback
 * @param ownerDelegate the lazily resolved [ViewModelStoreOwner]
 */
class SpecialViewModelFactory10(
  private val thisViewModels: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

  /**
   * @return the [ViewModelProvider.Factory] used for the [ViewModelProvider]
   */
  override fun invoke(): ViewModelProvider.Factory = ownerDelegate.value.let { owner ->
    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      ?: thisViewModels.defaultViewModelProviderFactory
  }
}
