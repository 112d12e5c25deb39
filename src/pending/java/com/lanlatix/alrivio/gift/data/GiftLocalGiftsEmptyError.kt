package com.lanlatix.alrivio.gift.data

import common.lib.base.error.AppError

/**
 * Built with no message, unlike the other gift errors here.
 */
class GiftLocalGiftsEmptyError : AppError()
