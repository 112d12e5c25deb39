/*
 * An AppError subtype built with no message argument, told apart by its type.
 */
package com.lanlatix.alrivio.gift.data

import com.lanlatix.frame.base.AppError

class GiftLocalGiftsEmptyError : AppError()
