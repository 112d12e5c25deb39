/*
 * Exports tabular data from the web page to an Excel file under the app's file directory, on an IO
 * coroutine. handle joins FilePath.filePath with the requested file name and refuses names that
 * resolve outside that directory. It then calls ExcelModule.exportExcel. Both outcomes go through
 * onSuccess, carrying a SaveToExcelResult code, plus the path on success.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.log.Logger
import app.webview.bridge.WebBridgeHandler
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.module.excel.ExcelModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import jscallback.JsCallback
import com.lanlatix.frame.base.Resource

class SaveToExcelJSNativeMethod : WebBridgeHandler<SaveToExcelReq, SaveToExcelRes> {
    override val methodName: String
        get() = "saveToExcel"

    override fun handle(data: SaveToExcelReq, callback: JsCallback<SaveToExcelRes>?) {
        CoroutineScope(Dispatcher.IO).launch {
            val basePath = FilePath.filePath
            val path = basePath + data.fileName
            if (!isInsideBase(basePath, path)) {
                callback?.onSuccess(SaveToExcelRes(SaveToExcelResult.FAILED.result))
                return@launch
            }
            val excelRes = ExcelModule.exportExcel(path, data.sheetName, data.data)
            Logger.i("tag_web_view", "save excel $path error:", excelRes)
            if (excelRes is Resource.Success) {
                callback?.onSuccess(SaveToExcelRes(SaveToExcelResult.SUCCESS.result, path))
            } else if (excelRes is Resource.Failure) {
                callback?.onSuccess(SaveToExcelRes(SaveToExcelResult.FAILED.result))
            }
        }
    }

    private fun isInsideBase(base: String, path: String): Boolean = runCatching {
        // A base ending in a separator is the directory itself; otherwise its parent is used, so
        // "/d/files/pre_" is checked against "/d/files".
        val baseDir = (if (base.endsWith('/') || base.endsWith(File.separatorChar)) File(base) else File(base).parentFile) ?: File("")
        val baseDirPath = baseDir.canonicalPath.trimEnd(File.separatorChar) + File.separator
        // Canonical paths resolve "..": base "/d/files/" with name "../x.xlsx" gives "/d/x.xlsx",
        // which lacks the "/d/files/" prefix and fails. The appended separator stops "/d/files2"
        // from matching. Any exception also yields false.
        File(path).canonicalPath.startsWith(baseDirPath)
    }.getOrDefault(false)
}
