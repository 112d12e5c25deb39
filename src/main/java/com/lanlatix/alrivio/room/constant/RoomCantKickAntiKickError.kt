/*
 * A DownloadError whose tip fills room_cant_kick_vip_tip with the level name LevelModule gives for
 * vipLevel; the text is fixed at construction, so reassigning vipLevel later leaves it unchanged.
 */
package com.lanlatix.alrivio.room.constant

import com.lanlatix.frame.base.DownloadError
import app.view.ResourceUtils
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.room.R

class RoomCantKickAntiKickError(var vipLevel: Int) : DownloadError(
    tipsTxt = ResourceUtils.getString(
        R.string.room_cant_kick_vip_tip,
        LevelModule.getLevelName(vipLevel)
    )
)
