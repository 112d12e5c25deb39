/*
 * Builds the two gift view models by the class asked for and throws IllegalArgumentException for
 * any other class.
 */
package com.lanlatix.alrivio.gift.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GiftViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = when {
            modelClass.isAssignableFrom(GiftViewModel::class.java) -> {
                GiftViewModel()
            }
            modelClass.isAssignableFrom(GiftPanelViewModel::class.java) -> {
                GiftPanelViewModel()
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // isAssignableFrom also matches supertypes, so asking for ViewModel itself returns a
        // GiftViewModel. The cast to T is unchecked.
        return viewModel as T
    }
}
