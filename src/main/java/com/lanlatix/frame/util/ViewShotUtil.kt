package com.lanlatix.frame.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Saves what a view draws as an image file (the share pictures):
 * `ViewShotUtil.with(view).setSavePath(dir).setFileName(name).build().shot()` gives the file's path,
 * or null when the view has no size or the file cannot be written. A view that is not laid out yet
 * (a share card built off screen) is measured and laid out at the width and height given.
 */
object ViewShotUtil {

    fun with(view: View): Builder = Builder(view)

    fun from(view: View): Builder = Builder(view)

    class Builder(private val view: View) {
        private var savePath: String = ""
        private var fileName: String = "view_shot"
        private var width: Int = 0
        private var height: Int = 0
        private var delayMillis: Long = 0L

        fun setSavePath(path: String) = apply { savePath = path }

        fun setFileName(name: String) = apply { fileName = name }

        fun setWidth(width: Int) = apply { this.width = width }

        fun setHeight(height: Int) = apply { this.height = height }

        /** Waits this long before drawing (lets images of the card load). */
        fun setDelay(millis: Long) = apply { delayMillis = millis }

        fun build(): ViewShot = ViewShot(view, savePath, fileName, width, height, delayMillis)
    }

    class ViewShot internal constructor(
        private val view: View,
        private val savePath: String,
        private val fileName: String,
        private val width: Int,
        private val height: Int,
        private val delayMillis: Long
    ) {
        suspend fun shot(): String? {
            if (delayMillis > 0) delay(delayMillis)
            val bitmap = withContext(Dispatcher.Main) { draw() } ?: return null
            return withContext(Dispatcher.io()) {
                val path = File(savePath, "$fileName.png").absolutePath
                val saved = BitmapUtil.saveBitmap(bitmap, path)
                bitmap.recycle()
                if (saved) path else null
            }
        }

        private fun draw(): Bitmap? {
            if (width > 0 && height > 0 && (view.width != width || view.height != height)) {
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                )
                view.layout(0, 0, width, height)
            }
            if (view.width <= 0 || view.height <= 0) return null
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            return bitmap
        }
    }
}
