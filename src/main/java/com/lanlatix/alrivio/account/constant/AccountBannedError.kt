/*
 * Builds an error whose message puts the ban reason, and conflict formatted as a localized hour
 * count, into the banned-login string.
 */
package com.lanlatix.alrivio.account.constant

import com.lanlatix.frame.base.AppError
import app.view.ResourceUtils as ColorUtils
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.R as CommonR

class AccountBannedError(reason: String, conflict: Int) : AppError(
    ColorUtils.getFormattedString(
        R.string.account_login_banned,
        reason,
        ColorUtils.getFormattedString(CommonR.string.common_hours, conflict)
    )
)
