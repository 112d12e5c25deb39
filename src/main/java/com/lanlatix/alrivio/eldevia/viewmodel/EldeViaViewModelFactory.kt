/*
 * Builds the two EldeVia view models for a ViewModelProvider by matching the requested class and
 * calling its no-argument constructor; any other class is rejected with an
 * IllegalArgumentException.
 */
package com.lanlatix.alrivio.eldevia.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.eldevia.result.viewmodel.EldeViaResultViewModel

/**
 * EldeVia ViewModel 工厂
 */
class EldeViaViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // The branches are checked in order, so a request for a supertype such as ViewModel
            // itself matches here first and gets an EldeViaViewModel.
            modelClass.isAssignableFrom(EldeViaViewModel::class.java) -> {
                EldeViaViewModel() as T
            }

            modelClass.isAssignableFrom(EldeViaResultViewModel::class.java) -> {
                EldeViaResultViewModel() as T
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
