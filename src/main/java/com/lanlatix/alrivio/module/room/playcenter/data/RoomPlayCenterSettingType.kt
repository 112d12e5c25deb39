/*
 * Setting kinds for a settings entrance; their constant names are what get parceled.
 */
package com.lanlatix.alrivio.module.room.playcenter.data

enum class RoomPlayCenterSettingType {
    ROOM_SETTING,  // 房间设置
    SOUND_EFFECT // 音效
}
