package com.lanlatix.alrivio.profile.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.profile.R
import com.lanlatix.frame.base.DownloadError

/**
 * 用户不能修改生日
 * */
class ProfileEditBirthdayLimitError : DownloadError(msg = ResourceUtils.getString(R.string.profile_edit_birthday_limit))
