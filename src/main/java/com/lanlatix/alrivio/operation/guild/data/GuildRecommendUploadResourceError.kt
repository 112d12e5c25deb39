package com.lanlatix.alrivio.operation.guild.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

/**
 * 部分图片上传失败的错误
 */
class GuildRecommendUploadResourceError :
    DownloadError(ResourceUtils.getString(R.string.common_file_partly_upload_fail))
