package com.lanlatix.alrivio.setting.data

import errors.DownloadError

/**
 * 反馈图片部分上传失败异常
 */
class FeedbackPhotoPartlyUploadError : DownloadError()
