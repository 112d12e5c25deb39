package com.lanlatix.alrivio.room.roomlist

/**
 * One value per empty-data or network-error state a room list shows.
 */
enum class RoomListErrorEmptyType {
    PopularEmpty, // 热门页面空数据
    FollowEmpty, // 关注页面空数据
    NetError, // 网络错误
}
