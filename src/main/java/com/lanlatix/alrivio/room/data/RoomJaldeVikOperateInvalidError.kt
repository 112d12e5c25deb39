/*
 * An AppError subtype created without passing any message text.
 */
package com.lanlatix.alrivio.room.data

import com.lanlatix.frame.base.AppError

class RoomJaldeVikOperateInvalidError: AppError()
