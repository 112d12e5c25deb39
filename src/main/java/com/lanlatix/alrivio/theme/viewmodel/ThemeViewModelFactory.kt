/*
 * Hands the theme view model to a ViewModelProvider. create builds a new ThemeViewModel when the
 * requested class is ThemeViewModel or a supertype of it, and throws IllegalArgumentException for
 * every other class.
 */
package com.lanlatix.alrivio.theme.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Creates the theme module's view model (ThemeServiceImpl.getThemeViewModel). */
class ThemeViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(ThemeViewModel::class.java) -> ThemeViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
