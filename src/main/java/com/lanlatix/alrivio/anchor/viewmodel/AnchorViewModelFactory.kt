/*
 * Creates AnchorViewModel for a ViewModelProvider and rejects any other class with
 * IllegalArgumentException.
 */
package com.lanlatix.alrivio.anchor.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the anchor module's view model (AnchorServiceImpl.createAnchorViewModel). */
class AnchorViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of AnchorViewModel as the requested class.
        if (modelClass.isAssignableFrom(AnchorViewModel::class.java)) return AnchorViewModel() as T
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
