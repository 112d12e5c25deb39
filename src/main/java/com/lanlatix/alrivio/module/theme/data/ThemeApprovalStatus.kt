package com.lanlatix.alrivio.module.theme.data

/**
 * The review state of a custom room theme (ThemeInfo.approvalStatus). Codes CHOSEN: 0 is a theme
 * that needs no review or passed it.
 */
enum class ThemeApprovalStatus(val status: Int) {
    UNDER_REVIEW(1),
    AUDIT_NOT_PASSED(2)
}
