package com.lanlatix.frame.oss.data

import com.lanlatix.frame.base.AppError

/** An upload the storage refused or could not finish; [errCode] is the storage's code ("client_error" for a local failure). */
class OSSUploadError(val errCode: String) : AppError(msg = "oss upload failed: $errCode")

/** A download that failed; [errCode] as for [OSSUploadError] ("obj_format_error": no bucket in the object name). */
class OSSDownloadError(val errCode: String) : AppError(msg = "oss download failed: $errCode")
