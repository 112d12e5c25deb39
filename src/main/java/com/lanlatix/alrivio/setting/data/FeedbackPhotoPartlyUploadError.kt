package com.lanlatix.alrivio.setting.data

import com.lanlatix.frame.base.DownloadError

/**
 * 反馈图片部分上传失败异常
 */
class FeedbackPhotoPartlyUploadError : DownloadError()
