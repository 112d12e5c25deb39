package com.lanlatix.frame.game

/**
 * The codes a game bridge call fails with (the bridge frame and the games' network request
 * methods). 0-2, 4 and 5 are the web bridge's JSError codes for the same faults; the rest are CHOSEN.
 */
enum class GameErrorCode(val code: Int) {
    SUCCESS(0),
    REQUEST_METHOD_NAME_NULL(1),
    APP_NO_REGISTER_HANDLE_METHOD(2),
    APP_HANDLE_METHOD_INSTANTIATE_ERROR(3),
    DATA_TYPE_ERROR(4),
    DATA_PARSE_ERROR(5),
    DATA_NULL_ERROR(6),
    DATA_TO_JSON_ERROR(7),
    CALLBACK_DATA_NULL(8),
    CALLBACK_TIMEOUT(9),
    HTTP_PATH_NULL_ERROR(10),
    UNKNOWN_NETWORK_TYPE(11)
}
