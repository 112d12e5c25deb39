package com.lanlatix.alrivio.module.message.data

/** What a shared room card in a chat points at (a mic-grab game room, an activity); [type] is the card's type (values chosen). */
enum class RoomShareMessageType(val type: Int) {
    EldeVia(1),
    Activity(2),
}
