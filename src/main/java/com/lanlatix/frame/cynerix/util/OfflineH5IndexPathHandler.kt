/*
 * Serves one fixed local file as a WebView response through WebViewAssetLoader, with its MIME type
 * taken from the file name.
 */
package com.lanlatix.frame.cynerix.util

import android.webkit.WebResourceResponse
import androidx.annotation.WorkerThread
import androidx.webkit.WebViewAssetLoader
import app.AppHolder
import java.io.File
import java.io.FileInputStream
import java.io.IOException

internal class OfflineH5IndexPathHandler(private val localFile: File) : WebViewAssetLoader.PathHandler {
    companion object {

    }

    /**
     * The requested path is ignored, so every request routed here gets the same localFile. The
     * opened stream is handed to the response without being closed here.
     */
    @WorkerThread
    override fun handle(path: String): WebResourceResponse? {
        return try {
            val fileName = localFile.name
            val mimeType = getMimeType(fileName)
            val inputStream = FileInputStream(localFile)
            WebResourceResponse(mimeType, null, inputStream)
        } catch (e: IOException) {
            AppHolder.getLogger().logError(
                "OfflineH5IndexPathHandler",
                "Error opening file: ${localFile.absolutePath}",
                e
            )
            // A missing or unreadable file yields a non-null response with no MIME type and no
            // data, rather than null.
            WebResourceResponse(null, null, null)
        }
    }
}
