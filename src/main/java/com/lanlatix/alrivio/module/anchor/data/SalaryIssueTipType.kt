package com.lanlatix.alrivio.module.anchor.data

/**
 * Which salary tip the anchor center shows: the agency salary waits to be checked, the agency
 * salary was issued, or the agency manager's salary was issued.
 */
enum class SalaryIssueTipType {
    AGENCY_SALARY_TO_CHECK,
    AGENCY_SALARY_ISSUED,
    AGENCY_MANAGER_SALARY_ISSUED
}
