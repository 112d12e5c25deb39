package com.lanlatix.alrivio.module.excel

import com.lanlatix.frame.aab.ModuleService
import app.excel.ExcelRow
import com.lanlatix.frame.base.Resource

interface IExcelService : ModuleService<IExcelService> {
    /**
     * Errors come back as Resource.Failure values, as the fallback stub shows.
     */
    suspend fun exportExcel(
        fileName: String,
        sheetName: String,
        rows: List<ExcelRow>,
    ): Resource<String>
}
