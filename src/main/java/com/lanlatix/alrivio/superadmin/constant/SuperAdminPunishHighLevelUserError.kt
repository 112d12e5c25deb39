package com.lanlatix.alrivio.superadmin.constant

import com.lanlatix.frame.base.DownloadError

/**
 * 封禁用户为等级用户，等级太高
 */
class SuperAdminPunishHighLevelUserError : DownloadError()
