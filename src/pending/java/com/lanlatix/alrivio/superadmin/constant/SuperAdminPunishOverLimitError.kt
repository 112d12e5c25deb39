package com.lanlatix.alrivio.superadmin.constant

import common.DownloadError

/**
 * 封禁超限
 */
class SuperAdminPunishOverLimitError : DownloadError()
