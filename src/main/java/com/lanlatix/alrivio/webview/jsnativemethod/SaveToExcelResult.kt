/*
 * Numeric result codes sent back to the web page in SaveToExcelRes.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

enum class SaveToExcelResult(val result: Int) {
    FAILED(0),
    SUCCESS(1)
}
