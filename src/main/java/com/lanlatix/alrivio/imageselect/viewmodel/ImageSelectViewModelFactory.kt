/*
 * Builds one of two view models, BitmapViewModel or ImageProcessorViewModel, with no-argument
 * constructors when a ViewModelProvider asks for one; any other class throws
 * IllegalArgumentException.
 */
package com.lanlatix.alrivio.imageselect.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.imageselect.clip.BitmapViewModel
import com.lanlatix.alrivio.imageselect.processor.ImageProcessorViewModel

class ImageSelectViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so a request for a shared supertype gets a
        // BitmapViewModel, because that branch is checked first.
        return (when {
            modelClass.isAssignableFrom(BitmapViewModel::class.java) -> BitmapViewModel()
            modelClass.isAssignableFrom(ImageProcessorViewModel::class.java) -> ImageProcessorViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }) as T
    }
}
