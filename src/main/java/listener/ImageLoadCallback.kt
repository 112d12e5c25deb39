package listener

import android.graphics.Bitmap

/** One image load: started, progress 0..1, the bitmap (a copy the receiver owns), failed or cancelled. Each is optional. */
interface ImageLoadCallback {
    fun onStart() {}

    fun onProgress(progress: Float) {}

    fun onSuccess(bitmap: Bitmap) {}

    fun onFailure() {}

    fun onCancel() {}
}
