/*
 * Builds FollowViewModel with its no-argument constructor for viewModels callers; any other
 * requested class throws IllegalArgumentException naming that class.
 */
package com.lanlatix.alrivio.follow.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FollowViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(FollowViewModel::class.java) -> FollowViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
