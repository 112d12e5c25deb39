/*
 * Copies the router extras from a RoomGiftPanelFragment's arguments bundle into its fields,
 * accepting each extra as either a typed number or a numeric string.
 */
package com.lanlatix.alrivio.room.gift

import com.lanlatix.frame.router.RouterBinder

class RoomGiftPanelFragment_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val t = target as RoomGiftPanelFragment
        // Bundle getters return null or the default on a type mismatch. An Int entry is returned
        // by getInt. A string such as "3" parses to 3, and getInt then returns that default. A
        // missing or unparseable value keeps the current field. Null arguments keep it too.
        t.scene = t.arguments?.run { (getString("extra_from_scene")?.toIntOrNull() ?: t.scene ?: 0)
             .let { default -> getInt("extra_from_scene", default) }
         } ?: t.scene
         t.toUid = t.arguments?.run { (getString("extra_to_uid")?.toLongOrNull() ?: t.toUid ?: 0L)
             .let { default -> getLong("extra_to_uid", default) }
         } ?: t.toUid
         t.defaultTab = t.arguments?.run { (getString("extra_default_tab")?.toIntOrNull() ?: t.defaultTab)
             .let { default -> getInt("extra_default_tab", default) }
         } ?: t.defaultTab
         t.backpackTab = t.arguments?.run { (getString("extra_backpack_tab")?.toIntOrNull() ?: t.backpackTab)
             .let { default -> getInt("extra_backpack_tab", default) }
         } ?: t.backpackTab
         t.defaultGiftId = t.arguments?.run { (getString("extra_default_gift_id")?.toLongOrNull() ?: t.defaultGiftId)
             .let { default -> getLong("extra_default_gift_id", default) }
         } ?: t.defaultGiftId
    }
}
