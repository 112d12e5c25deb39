package com.lanlatix.alrivio.imageselect.processor

import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

/**
 * The image a chain of [ImageProcessor]s made: [outputPath] (the source itself when no step changed
 * it), its size, and every new file the steps wrote ([processedPaths], for the caller to delete).
 */
class ImageProcessResult(val outputPath: String, val width: Int, val height: Int, val processedPaths: List<String>)

/** Runs a picked image through processors in turn (each takes the previous one's image). */
class ImageProcessorViewModel : BaseViewModel() {

    /** A step that fails leaves the image as the steps before it made it; the rest still run. */
    fun processImage(path: String, processors: List<ImageProcessor>): LiveData<ImageProcessResult> {
        val result = MutableLiveData<ImageProcessResult>()
        viewModelScope.launch {
            var current = path
            var width = -1
            var height = -1
            val written = mutableListOf<String>()
            for (processor in processors) {
                val step = processor.process(current)
                if (step is Resource.Success) {
                    if (step.data.path != current) written += step.data.path
                    current = step.data.path
                    width = step.data.width
                    height = step.data.height
                }
            }
            if (width < 0) {
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(current, bounds)
                width = bounds.outWidth.coerceAtLeast(0)
                height = bounds.outHeight.coerceAtLeast(0)
            }
            result.value = ImageProcessResult(current, width, height, written)
        }
        return result
    }
}
