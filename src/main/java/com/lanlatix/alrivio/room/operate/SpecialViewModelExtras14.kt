package com.lanlatix.alrivio.room.operate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the [CreationExtras] from [extrasProducer] if it yields any, else the owner's default
 * extras when the owner is a [HasDefaultViewModelProviderFactory], else [CreationExtras.Empty].
 *
 * @param extrasProducer optional producer of [CreationExtras]
 * @param ownerDelegate the lazily resolved [ViewModelStoreOwner]
 */
class SpecialViewModelExtras14(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

  /**
   * @return the [CreationExtras] used for the ViewModelProvider
   */
  override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}
