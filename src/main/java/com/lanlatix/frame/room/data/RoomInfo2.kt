package com.lanlatix.frame.room.data

/**
 * The changed room details of one RoomInfoUpdateNotify, handed to RoomSession.updateRoomInfo; null means
 * unchanged. managers is the notify's adminList.
 */
class RoomInfo2(
    val name: String?,
    val picUrl: String?,
    val notice: String?,
    val password: String?,
    val themeImg: String?,
    val themeDynamicResource: String?,
    val themeExtraConfigInfo: String?,
    val managers: List<Long>?
)
