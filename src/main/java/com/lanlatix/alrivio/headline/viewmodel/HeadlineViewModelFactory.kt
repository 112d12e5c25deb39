/*
 * Supplies HeadlineViewModel to a ViewModelProvider, and rejects every other class with
 * IllegalArgumentException.
 */
package com.lanlatix.alrivio.headline.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HeadlineViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = when {
            // isAssignableFrom also accepts a request for a supertype of HeadlineViewModel.
            modelClass.isAssignableFrom(HeadlineViewModel::class.java) -> HeadlineViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // The unchecked cast holds because this branch is reached only when T is assignable from
        // HeadlineViewModel.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
