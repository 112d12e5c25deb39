package com.lanlatix.alrivio.profile.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.profile.R
import com.lanlatix.frame.base.DownloadError

/**
 * 文件部分上传失败
 * */
class ProfileFilePartlyUploadError : DownloadError(msg = ResourceUtils.getString(R.string.profile_file_partly_upload_fail))
