/*
 * Creates a LevelViewModel for the ViewModel provider and rejects every other class.
 */
package com.lanlatix.alrivio.level.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LevelViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches a supertype, such as ViewModel itself; any other class
            // throws IllegalArgumentException.
            modelClass.isAssignableFrom(LevelViewModel::class.java) -> LevelViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
