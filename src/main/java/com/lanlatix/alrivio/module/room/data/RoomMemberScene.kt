package com.lanlatix.alrivio.module.room.data

/**
 * Which list of room members to fetch (the `scene` query of rankboard/room_members): the rank board's
 * members, or the members one may invite (to a seat, to a single PK). Values CHOSEN.
 */
enum class RoomMemberScene(val value: Int) {
    RANK_BOARD(1),
    INVITE(2)
}
