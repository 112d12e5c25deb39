/*
 * Creates the emotion view model for a ViewModelProvider and refuses every other class with an
 * IllegalArgumentException.
 */
package com.lanlatix.alrivio.emotion.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the emotion module's view models (EmotionServiceImpl.getEmotionViewModel). */
class EmotionViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return when {
            // isAssignableFrom accepts EmotionViewModel or any supertype of it, such as ViewModel
            // itself; a request for a subclass falls through to the exception.
            modelClass.isAssignableFrom(EmotionViewModel::class.java) -> EmotionViewModel() as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
    }
}
