/*
 * Lets a caller open a reason selector for a report type, optionally with a list of reasons.
 */
package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.alrivio.profile.data.ReportType

interface ReportReasonNavigator {
    fun showReasonSelector(type: ReportType, selectReason: List<String>? = null)
}
