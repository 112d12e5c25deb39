package com.lanlatix.alrivio.room.admin

import com.lanlatix.frame.router.RouterBinder

/**
 * Each field takes the typed extra first, then a string extra parsed to the type, then the field's
 * current value.
 */
class RoomAdminPermissionSettingActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        target as RoomAdminPermissionSettingActivity
        with(target) {
            // A string-typed extra, then the current value, serves as the default for the typed extra.
            adminUid = if (intent == null) adminUid else intent.getLongExtra("admin_uid",intent.getStringExtra("admin_uid")?.toLongOrNull() ?: adminUid ?: 0L)
            // toBoolean() yields true only for "true" in any case, so any other string extra gives
            // false, not the current value.
            isGameRoom = if (intent == null) isGameRoom else intent.getBooleanExtra("is_game_room",intent.getStringExtra("is_game_room")?.toBoolean() ?: isGameRoom ?: false)
        }
    }
}
