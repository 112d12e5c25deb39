/*
 * Writes ExcelRow lists into a one-sheet workbook through the JXL library and returns the file
 * path or a failure as a Resource. save switches to the IO dispatcher, ensures the target file
 * exists, prepares a bold grey title format and a bordered data format, then fills one sheet row
 * per list entry. Exceptions are logged and returned as DownloadError failures rather than thrown.
 */
package com.lanlatix.alrivio.excel

import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.Resource.Failure
import com.lanlatix.frame.base.Resource.Success
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.createOrExistsFile
import com.lanlatix.frame.util.isFileExists
import com.lanlatix.alrivio.module.excel.data.ExcelRowType
import java.io.File
import jxl.Workbook
import jxl.WorkbookSettings
import jxl.format.Alignment
import jxl.format.Border
import jxl.format.BorderLineStyle
import jxl.format.Colour
import jxl.write.Label
import jxl.write.WritableCellFormat
import jxl.write.WritableFont
import jxl.write.WritableWorkbook
import kotlinx.coroutines.withContext
import app.log.Logger
import app.excel.ExcelRow

internal class ExcelManager : ExcelWriter {

    companion object {
        private const val TAG_EXCEL = "tag_excel"
    }

    override suspend fun save(filePath: String, sheetName: String, data: List<ExcelRow>): Resource<String> = withContext(Dispatcher.io) {
        val file = File(filePath)
        file.createOrExistsFile()
        // A file that still does not exist after creation fails early, without an exception.
        if (file.isFileExists().not()) {
            return@withContext Failure(DownloadError())
        }
        // Declared outside the try so finally can close a workbook left open by an exception.
        var writable: WritableWorkbook? = null
        try {
            // title cell format: alignment, border and background
            val style = WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD)
            val titleStyle = WritableCellFormat(style)
            titleStyle.setAlignment(Alignment.CENTRE)
            titleStyle.setBorder(Border.ALL, BorderLineStyle.THIN)
            titleStyle.setBackground(Colour.GRAY_25)
            // data cell format: border only
            val dataStyle = WritableCellFormat(WritableFont(WritableFont.ARIAL, 10))
            dataStyle.setBorder(Border.ALL, BorderLineStyle.THIN)
            val setting = WorkbookSettings()
            setting.encoding = "UTF-8"

            writable = Workbook.createWorkbook(file, setting)

            val sheet = writable.createSheet(sheetName, 0)
            // Sheet row equals list index, so rows typed neither TITLE nor DATA leave blank rows;
            // types TITLE, other, DATA fill rows 0 and 2.
            data.forEachIndexed { rowIndex, excelRow ->
                val rowType = excelRow.type
                if (rowType == ExcelRowType.TITLE.type) {
                    excelRow.data.forEachIndexed { colIndex, any ->
                        sheet.addCell(Label(colIndex, rowIndex, any, titleStyle))
                    }
                } else if (rowType == ExcelRowType.DATA.type) {
                    excelRow.data.forEachIndexed { colIndex, any ->
                        // numeric values are written as number cells, the rest as text
                        val number = any.toDoubleOrNull()
                        // For example "12.5" becomes number cell 12.5, while "abc" stays a text
                        // label.
                        if (number == null) {
                            sheet.addCell(Label(colIndex, rowIndex, any, dataStyle))
                        } else {
                            sheet.addCell(jxl.write.Number(colIndex, rowIndex, number, dataStyle))
                        }
                    }
                }
            }
            writable.write()
            val opened: WritableWorkbook = writable
            // Cleared before close so finally skips a second close; an exception from this close
            // still reaches the catch.
            writable = null
            opened.close()
            return@withContext Success(filePath)
        } catch (e: Exception) {
            Logger.e(TAG_EXCEL, "e:$e")
            return@withContext Failure(DownloadError(exception = e))
        } finally {
            // Errors from this close are swallowed so they cannot override the returned result.
            try {
                writable?.close()
            } catch (e: Exception) {
            }
        }
    }

}
