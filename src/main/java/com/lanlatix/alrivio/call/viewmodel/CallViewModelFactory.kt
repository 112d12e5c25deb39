/*
 * Builds CallViewModel or CallMatchViewModel with their no-argument constructors. The requested
 * class is checked with isAssignableFrom in that order, and any other class throws
 * IllegalArgumentException.
 */
package com.lanlatix.alrivio.call.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.call.match.viewmodel.CallMatchViewModel

class CallViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(CallViewModel::class.java) -> {
                CallViewModel()
            }
            modelClass.isAssignableFrom(CallMatchViewModel::class.java) -> {
                CallMatchViewModel()
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
