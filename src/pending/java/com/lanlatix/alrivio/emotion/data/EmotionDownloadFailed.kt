package com.lanlatix.alrivio.emotion.data

import app.base.core.error.AppError

/**
 * Marker error with no fields of its own, so callers tell this failure apart by its class.
 */
class EmotionDownloadFailed : AppError()
