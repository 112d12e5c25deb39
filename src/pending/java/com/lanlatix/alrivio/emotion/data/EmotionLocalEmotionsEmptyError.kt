package com.lanlatix.alrivio.emotion.data

import app.base.core.error.AppError

/**
 * Marker error with no fields of its own; callers match it by class.
 */
class EmotionLocalEmotionsEmptyError : AppError()
