/*
 * Gson request naming the output file and sheet, with the rows carried as ExcelRow items.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.excel.ExcelRow
import com.google.gson.annotations.SerializedName

data class SaveToExcelReq(
    @SerializedName("fileName")
    var fileName: String,
    @SerializedName("sheetName")
    var sheetName: String,
    @SerializedName("data")
    var data: List<ExcelRow>
)
