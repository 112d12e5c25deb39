/*
 * One shared ExcelWriter, created as an ExcelManager on first access.
 */
package com.lanlatix.alrivio.excel

internal val excelManager: ExcelWriter by lazy {
    return@lazy ExcelManager()
}
