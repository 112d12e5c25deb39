package com.lanlatix.alrivio.module.follow.data

/**
 * Where a follow was made, for the follow statistics ([from] is the reported source; values
 * chosen).
 */
enum class FollowOpFrom(val from: String) {
    PROFILE("profile"),
    ROOM_PAGE("room_page"),
    ROOM_DETAIL("room_detail"),
    ROOM_MEMBER_CARD("room_member_card"),
    GAME_RESULT("game_result"),
    MIC_GRAB_RESULT("mic_grab_result"),
    MOMENT_RESULT("moment_result"),
    MESSAGE_DETAIL("message_detail"),
    RECOMMEND_FOLLOW("recommend_follow"),
    LIVE_END("live_end"),
}
