/*
 * Sources a share link can come from, each mapped to the fixed snake_case string that identifies
 * it.
 */
package com.lanlatix.alrivio.share.data

enum class ShareLinkSource(val source: String) {
    RoomShare("room_share"),
    UserInvite("user_invite"),
    ActivityShare("activity_share"),
    EldeViaShare("eldevia_share"),
    GameRoomShare("game_room_share"),
    GuessGameShare("guess_game_share"),
    MedalShare("medal_share")
}
