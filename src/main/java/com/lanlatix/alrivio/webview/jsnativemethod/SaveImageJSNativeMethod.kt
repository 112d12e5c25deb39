/*
 * Handles the web page's saveImage call by saving a Base64 image on the device. handle checks the
 * request and shows a loading dialog. Inside the activity's lifecycle scope, it asks for storage
 * permission on older Android, then runs saveBitmap on a background dispatcher. saveBitmap decodes
 * the payload through base64ToBitmap, then writes the bitmap either to the photo album or through
 * the storage service using BitmapFileSaver. The finally block dismisses the dialog; the callback
 * gets the saved location or an error code, except on refused permission, which only shows a
 * toast.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Base64
import androidx.lifecycle.lifecycleScope
import app.helpers.isBase64Image
import app.log.Logger
import app.toast2.Toaster
import app.webview.bridge.WebBridgeHandler
import com.lanlatix.frame.base.CommonIOError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.saveToAlbum
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.createPath
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.permission.PermissionUtils
import com.lanlatix.alrivio.webview.WebViewWrapper
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import jscallback.JsCallback
import app.resource.FileSaver
import com.lanlatix.frame.base.Resource

class SaveImageJSNativeMethod(private val webView: WebViewWrapper) : WebBridgeHandler<SaveImageReq, SaveImageRes> {

    /**
     * Judges success by checking afterwards that the target file exists, and then returns the save
     * path handed in by the storage service; otherwise it returns a Failure wrapping a bare
     * IOException.
     */
    class BitmapFileSaver(private val bitmap: Bitmap, private val file: WeFile) : FileSaver {
        override fun save(savePath: String): Resource<String> {
            BitmapUtil.saveBitmap(bitmap, savePath)
            return if (file.exists()) {
                Resource.Success(savePath)
            } else {
                Resource.Failure(CommonIOError(IOException()))
            }
        }
    }

    override val methodName: String = "saveImage"

    override fun handle(data: SaveImageReq, callback: JsCallback<SaveImageRes>?) {
        // Without a BaseActivity behind the web view, the call returns without ever answering the
        // callback.
        val activity = webView.getWebViewCallback()?.activity as? BaseActivity ?: return
        val base64 = data.imageBase64
        // Null or empty image data is rejected as CLIENT_DENIED before any dialog or coroutine
        // starts.
        if (base64.isNullOrEmpty()) {
            callback?.onError(JSResponse.JSError.CLIENT_DENIED)
            return
        }
        activity.showLoadingDialog()
        // lifecycleScope ties the work to the activity, so it is cancelled if the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            try {
                // Storage permission is only requested below Android 13
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // Below Android 10 write access is requested, and from 10 to 12 read access; a
                    // refusal shows a toast and leaves without calling back.
                    val permissionResult = PermissionUtils.requestPermissions(activity, arrayOf(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) Manifest.permission.WRITE_EXTERNAL_STORAGE else Manifest.permission.READ_EXTERNAL_STORAGE))
                    if (permissionResult is Resource.Failure) {
                        Toaster.toastResource(R.string.common_no_permission)
                        activity.dismissLoadingDialog()
                        return@launch
                    }
                }
                // Decoding and writing run on the framework dispatcher rather than the launching
                // context.
                val result = withContext(Dispatcher.getDispatcher()) {
                    saveBitmap(activity, data)
                }
                // A null result means decoding or saving failed and is reported as CLIENT_DENIED;
                // thrown exceptions are caught below as CLIENT_ERROR.
                if (result != null) {
                    callback?.onSuccess(result)
                } else {
                    callback?.onError(JSResponse.JSError.CLIENT_DENIED)
                }
            } catch (e: Exception) {
                Logger.f(TAG, "Save image failed", e)
                callback?.onError(JSResponse.JSError.CLIENT_ERROR)
            } finally {
                activity.dismissLoadingDialog()
            }
        }
    }

    private fun base64ToBitmap(base64Str: String?): Bitmap? {
        if (!isBase64Image(base64Str)) {
            return null
        }
        return try {
            // Drop a data URI prefix before the comma, if there is one
            val pureBase64Encode = base64Str?.split(",")?.getOrNull(1) ?: base64Str
            // For input of the form "data:image/png;base64,AAAA", the segment after the first
            // comma is decoded, while a string without a comma is decoded whole; malformed Base64
            // throws and becomes null in the catch.
            val decode = Base64.decode(pureBase64Encode, Base64.DEFAULT)
            // decodeByteArray returns null when the bytes are not an image format Android can
            // read.
            BitmapFactory.decodeByteArray(decode, 0, decode.size)
        } catch (e: Exception) {
            Logger.e(TAG, "base64ToBitmap: ${e.message}")
            null
        }
    }

    private fun saveBitmap(context: Context, req: SaveImageReq): SaveImageRes? {
        val bitmap = base64ToBitmap(req.imageBase64) ?: return null
        // A missing fileName falls back to the current time in milliseconds, and fileName "a"
        // gives share_a.jpg.
        val name = req.fileName ?: System.currentTimeMillis()
        val path = "share_$name.jpg".createPath()
        val result = if (req.toAlbum == true) {
            // Any exception from the album write is swallowed into null.
            runCatching { bitmap.saveToAlbum(context.applicationContext, path, quality = 100)?.toString() }.getOrNull()
        } else {
            getStorageService().fileService().fileOf(path).let { saveFile ->
                saveFile.save(BitmapFileSaver(bitmap, saveFile)).let {
                    // Only a Success from the storage service yields a path; anything else becomes
                    // null.
                    if (it is Resource.Success) it.value.toString() else null
                }
            }
        }
        return result?.let { SaveImageRes(it) }
    }

    companion object {
        private const val TAG = "SaveImageJSNativeMethod"
    }
}
