/*
 * An AppError subtype with no fields, told apart only by its type.
 */
package com.lanlatix.alrivio.theme.data

import com.lanlatix.frame.base.AppError

class ThemeLocalEmotionsEmptyError : AppError()
