/*
 * ExcelModule is a singleton that both manages the excel dynamic module and implements
 * IExcelService itself, so callers use it directly and each exportExcel call is forwarded to
 * whatever getService() returns.
 */
package com.lanlatix.alrivio.module.excel

import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import app.excel.ExcelRow
import com.lanlatix.frame.base.Resource

object ExcelModule : BaseDynamicModule<IExcelService>(IExcelService::class), IExcelService {
    override val featureName: String get() = "excel"

    override fun createService(): IExcelService {
        return object : IExcelService {
            override fun getService(): IExcelService? = null

            override suspend fun exportExcel(
                fileName: String,
                sheetName: String,
                rows: List<ExcelRow>,
            ): Resource<String> {
                // The fallback created here never exports; it reports AABModuleNotInitError as a
                // Resource.Failure instead of throwing.
                return Resource.Failure(AABModuleNotInitError())
            }
        }
    }

    override suspend fun exportExcel(
        fileName: String,
        sheetName: String,
        rows: List<ExcelRow>,
    ): Resource<String> {
        return getService().exportExcel(fileName, sheetName, rows)
    }
}
