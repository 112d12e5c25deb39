/*
 * Implements IExcelService by returning itself from getService and forwarding exportExcel
 * unchanged to the shared, lazily created excelManager writer.
 */
package com.lanlatix.alrivio.excel

import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.module.excel.IExcelService
import app.excel.ExcelRow

internal class ExcelServiceImpl : IExcelService {
    override fun getService(): IExcelService {
        return this
    }

    override suspend fun exportExcel(
        path: String,
        sheetName: String,
        data: List<ExcelRow>
    ): Resource<String> {
        return excelManager.save(path, sheetName, data)
    }

}
