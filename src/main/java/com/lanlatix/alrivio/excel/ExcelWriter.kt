/*
 * Contract for writing rows to a named sheet, reporting the outcome as a Resource.
 */
package com.lanlatix.alrivio.excel

import com.lanlatix.frame.base.Resource
import app.excel.ExcelRow

internal interface ExcelWriter {

    suspend fun save(path: String, sheetName: String, data: List<ExcelRow>): Resource<String>

}
