package com.lanlatix.alrivio.profile.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.profile.R
import com.lanlatix.frame.base.DownloadError

/**
 * 用户Id不存在
 * */
class IdNoExistError : DownloadError(msg = ResourceUtils.getString(R.string.profile_id_no_exist))
