/*
 * Copies a SelectReportReasonFragment's arguments into its public fields. Without an arguments
 * bundle, every field keeps its value. With a bundle, uid and extraParams fall back to their
 * current values when missing. reportType, reportItemList and reportFrom instead become whatever
 * the bundle yields, which is null when the key is absent or holds another type.
 */
package com.lanlatix.alrivio.profile.report

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType

class SelectReportReasonFragment_IBinder : RouterBinder {

    override fun bind(target: Any) {
        // Binding any other target type throws ClassCastException.
        target as SelectReportReasonFragment

        // the uid may arrive as a numeric string or as a long
        target.uid = if (target.arguments != null) target.arguments?.getLong("extra_uid", target.arguments?.getString("extra_uid")?.toLongOrNull() ?: target.uid) ?: target.uid else target.uid

        // A missing or non-ReportType value gives null here, not the previous default.
        target.reportType =  if (target.arguments == null) target.reportType else target.arguments?.getSerializable("extra_report_type") as? ReportType

        target.reportItemList =  if (target.arguments == null) target.reportItemList else target.arguments?.getStringArrayList("extra_report_items")

        // Callers put the source as the enum or as its scene number.
        target.reportFrom =  if (target.arguments == null) target.reportFrom else target.arguments?.getSerializable("extra_report_from") as? ReportFrom
            ?: ReportFrom.entries.find { it.scene == target.arguments?.getInt("extra_report_from", -1) }

        // Unlike the fields above, this keeps its earlier value even when arguments exist but lack
        // the key.
        target.extraParams =  target.arguments?.getString("extra_params") ?: target.extraParams
    }
}
