/*
 * Checks integer response codes against a fixed set of ServerCode values.
 */
package app.dto

import com.lanlatix.alrivio.network.data.ServerCode

/**
 * True only for these six codes, such as TOKEN_EXPIRE's code. Any other integer gives false.
 */
fun Int.isRecoverableCode(): Boolean =
    this == ServerCode.TOKEN_EXPIRE.code
            || this == ServerCode.NO_PERMISSION.code
            || this == ServerCode.NOT_REGISTER.code
            || this == ServerCode.INVALID_PARAM.code
            || this == ServerCode.INVALID_ROOM_ID.code
            || this == ServerCode.INVALID_UID.code
