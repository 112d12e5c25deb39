package com.lanlatix.alrivio.room.data

import e.a.a.b.AppError

/**
 * This uses AppError's no-argument constructor, so it carries no message text.
 */
class RoomJaldeVikOperateInvalidError: AppError()
