package com.lanlatix.alrivio.room.operate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the lazily resolved owner.
 *
 * @param ownerDelegate the lazily resolved [ViewModelStoreOwner]
 */
class SpecialViewModelStore18(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

  /**
   * @return the [ViewModelStore] used for the ViewModelProvider
   */
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
