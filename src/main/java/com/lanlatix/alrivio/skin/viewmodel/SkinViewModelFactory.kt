package com.lanlatix.alrivio.skin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the skin module's view model (SkinServiceImpl hands it to ViewModelProvider).
 */
class SkinViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SkinViewModel::class.java)) return SkinViewModel() as T
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
