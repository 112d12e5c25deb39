/*
 * Writes a bitmap to a content Uri as JPEG on the view model's coroutine scope. It reports success
 * or failure through the saveResult LiveData. The bitmap LiveData is exposed but never written
 * here.
 */
package com.lanlatix.frame.imageselect.clip

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import java.io.IOException

class BitmapViewModel : BaseViewModel() {

    private val mutableBitmap = MutableLiveData<Bitmap>()
    /**
     * Read-only views of the mutable holders, so observers cannot post values themselves.
     */
    val bitmap = mutableBitmap as LiveData<Bitmap>

    private val mutableSaveResult = MutableLiveData<Boolean>()
    val saveResult = mutableSaveResult as LiveData<Boolean>

    /**
     * A null output stream or a failed compression yields false; once the stream opens, the bitmap
     * is recycled here and must not be used afterwards.
     */
    private fun compressAndSave(bitmap: Bitmap, saveTo: Uri): Boolean {
        // The use block closes the stream even if compress throws. compress returns false when
        // encoding fails.
        val compressed = AppUtil.appContext.contentResolver.openOutputStream(saveTo)?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        } ?: return false
        bitmap.recycle()
        return compressed
    }

    fun saveBitmap(bitmap: Bitmap, saveTo: Uri) {
        // The outcome is only ever observed through saveResult, never returned.
        scope.launch {
            try {
                val saved = compressAndSave(bitmap, saveTo)
                // postValue is used so the result can be published from whatever thread the
                // coroutine runs on.
                mutableSaveResult.postValue(saved)
            } catch (e: IOException) {
                mutableSaveResult.postValue(false)
            }
        }
    }

}
