package com.lanlatix.alrivio.backpack.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the backpack's view model (one per owner: the backpack screens and dialogs of an activity share it). */
class BackpackViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BackpackViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BackpackViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
