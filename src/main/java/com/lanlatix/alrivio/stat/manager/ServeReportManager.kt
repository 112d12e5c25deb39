package com.lanlatix.alrivio.stat.manager

import android.os.Bundle
import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.frame.statistics.report.reportEvent

/**
 * Reports to the app's own statistics server the screens it counts visits of (CHOSEN event name:
 * "enter_wallet").
 */
class ServeReportManager {
    fun onEnterWallet() {
        reportEvent("enter_wallet", Bundle(), listOf(ReportType.WENEXT))
    }
}

private val serveReportManager = ServeReportManager()

fun getServeReportManager(): ServeReportManager = serveReportManager
