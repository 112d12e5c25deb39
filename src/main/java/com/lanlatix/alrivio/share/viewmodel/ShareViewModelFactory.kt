/*
 * Builds the share view models for a ViewModelProvider, choosing the class with isAssignableFrom
 * and throwing IllegalArgumentException for any other type.
 */
package com.lanlatix.alrivio.share.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

class ShareViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewmodel: BaseViewModel = when {
            // Checked first, so a request for a common supertype such as BaseViewModel gets a
            // ShareViewModel.
            modelClass.isAssignableFrom(ShareViewModel::class.java) -> {
                ShareViewModel()
            }
            modelClass.isAssignableFrom(RecentContactsViewModel::class.java) -> {
                RecentContactsViewModel()
            }
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
        // The cast holds because each branch returns an instance assignable to modelClass.
        @Suppress("UNCHECKED_CAST")
        return viewmodel as T
    }
}
