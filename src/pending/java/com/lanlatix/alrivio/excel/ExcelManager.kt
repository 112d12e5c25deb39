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
import k50.a_2
import k50.b_2
import k50.c_2
import k50.e_2
import kotlinx.coroutines.withContext
import l50.i_2
import l50.j_2
import l50.m_2
import app.log.Logger
import app.excel.ExcelRow

internal class ExcelManager : ExcelWriter {

    companion object {
        private const val TAG_EXCEL = "tag_excel"
    }

    /**
     * Runs on the IO dispatcher. Success carries the file path, and any failure comes back as
     * Failure.
     */
    override suspend fun save(filePath: String, sheetName: String, data: List<ExcelRow>): Resource<String> = withContext(Dispatcher.io) {
        val file = File(filePath)
        file.createOrExistsFile()
        // Creating the file can fail without throwing, so its existence is checked again before
        // writing.
        if (file.isFileExists().not()) {
            return@withContext Failure(DownloadError())
        }
        // Declared outside try so that finally can close it even when writing throws.
        var writable: m_2? = null
        try {
            // title cell format: alignment, border and background
            val style = j_2(j_2.q, 10, j_2.v)
            val titleStyle = i_2(style)
            titleStyle.V(a_2.f)
            titleStyle.Z(b_2.c, c_2.e)
            titleStyle.Y(e_2.p0)
            // data cell format: border only
            val dataStyle = i_2(j_2(j_2.q, 10))
            dataStyle.Z(b_2.c, c_2.e)
            val setting = f50.j_2()
            setting.s("UTF-8")

            writable = f50.i_2.a(file, setting)

            val sheet = writable.f(sheetName, 0)
            data.forEachIndexed { rowIndex, excelRow ->
                val rowType = excelRow.type
                // Rows of any other type are skipped, but they still use up a row index and leave
                // a blank row.
                if (rowType == ExcelRowType.TITLE.type) {
                    excelRow.data.forEachIndexed { colIndex, any ->
                        sheet.d(l50.d(colIndex, rowIndex, any, titleStyle))
                    }
                } else if (rowType == ExcelRowType.DATA.type) {
                    excelRow.data.forEachIndexed { colIndex, any ->
                        // numeric values are written as number cells, the rest as text
                        val number = any.toDoubleOrNull()
                        // For example, "12" is written as the number 12.0, while "12a" stays text.
                        if (number == null) {
                            sheet.d(l50.d(colIndex, rowIndex, any, dataStyle))
                        } else {
                            sheet.d(l50.e_2(colIndex, rowIndex, number, dataStyle))
                        }
                    }
                }
            }
            writable.g()
            return@withContext Success(filePath)
        } catch (e: Exception) {
            Logger.e(TAG_EXCEL, "e:$e")
            return@withContext Failure(DownloadError(throwable = e))
        } finally {
            try {
                // Errors on close are ignored, so they cannot replace the result already returned.
                writable?.e()
            } catch (e: Exception) {
            }
        }
    }

}
