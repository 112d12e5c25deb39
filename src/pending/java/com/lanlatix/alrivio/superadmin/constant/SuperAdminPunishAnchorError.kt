package com.lanlatix.alrivio.superadmin.constant

import common.DownloadError

/**
 * 封禁用户是主播
 */
class SuperAdminPunishAnchorError : DownloadError()
