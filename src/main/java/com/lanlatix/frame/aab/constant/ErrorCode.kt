package com.lanlatix.frame.aab.constant

import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode

/**
 * Error codes a dynamic module reports to its listeners besides Play's SplitInstallErrorCode
 * values (all of which are 0 or below): CANCEL is an install the user or the system cancelled.
 */
enum class ErrorCode(val code: Int) {
    NO_ERROR(SplitInstallErrorCode.NO_ERROR),
    CANCEL(1),
}
