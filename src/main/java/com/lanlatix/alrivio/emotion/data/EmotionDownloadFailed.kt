/*
 * Marker AppError subclass with no fields, told apart by type.
 */
package com.lanlatix.alrivio.emotion.data

import com.lanlatix.frame.base.AppError

class EmotionDownloadFailed : AppError()
