package com.lanlatix.alrivio.module.profile.data

/**
 * Where a user report was started; `scene` is sent with the report. The tree gives no numbers:
 * they are this order, and the server stand-in uses the same.
 */
enum class ReportFrom(val scene: Int) {
    NO_INIT(0),
    USER_PROFILE(1),
    ROOM_MEMBER(2),
    ROOM_DETAIL(3),
    ROOM_DETAIL_MEMBER(4),
    CHAT_MESSAGE(5),
    SESSION_DETAIL(6),
    IMAGE_PREVIEW(7),
    CALL(8),
    MOMENT_TOPIC(9),
    MOMENT_REPLY(10),
}
