/*
 * A DownloadError whose message is the localized penalty upload failure string, resolved per
 * construction.
 */
package com.lanlatix.alrivio.superadmin.constant

import com.lanlatix.alrivio.superadmin.R
import com.lanlatix.frame.base.DownloadError
import app.view.ResourceUtils

class SuperAdminPenalizeUserUploadResourceError : DownloadError(
    ResourceUtils.getString(R.string.super_admin_user_penalty_upload_resource_failed)
)
