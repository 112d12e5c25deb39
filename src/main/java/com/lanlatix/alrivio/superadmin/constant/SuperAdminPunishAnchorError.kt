package com.lanlatix.alrivio.superadmin.constant

import com.lanlatix.frame.base.DownloadError

/**
 * 封禁用户是主播
 */
class SuperAdminPunishAnchorError : DownloadError()
