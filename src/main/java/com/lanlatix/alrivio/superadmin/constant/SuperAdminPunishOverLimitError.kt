package com.lanlatix.alrivio.superadmin.constant

import com.lanlatix.frame.base.DownloadError

/**
 * 封禁超限
 */
class SuperAdminPunishOverLimitError : DownloadError()
