/*
 * Field-less AppError subclass that callers distinguish by its type.
 */
package com.lanlatix.alrivio.emotion.data

import com.lanlatix.frame.base.AppError

class EmotionResourceUrlEmpty : AppError()
