/*
 * Copies a GiftPageFragment's arguments into its giftPageType, fromScene and defaultGiftId fields.
 * When the fragment has no arguments Bundle at all, each field keeps its current value.
 */
package com.lanlatix.alrivio.gift.panel

import com.lanlatix.frame.router.RouterBinder

/**
 * Fills the fragment's fields from its arguments, keeping the current values when absent.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "IMPLICIT_CAST_TO_ANY")
class GiftPageFragment_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val localTarget = target as com.lanlatix.alrivio.gift.panel.GiftPageFragment
        localTarget.giftPageType = if (localTarget.arguments == null) {
        localTarget.giftPageType
    } else {
        // A missing key or a value that is not a GiftPageType sets giftPageType to null instead of
        // keeping the old value.
        localTarget.arguments?.getSerializable("extra_page_type") as? com.lanlatix.alrivio.module.gift.data.GiftPageType
    }
        // A scene stored as an Int is read directly; a scene stored as the String "3" becomes the
        // fallback default and yields 3; if the key is absent, fromScene stays unchanged.
        localTarget.fromScene = if (localTarget.arguments == null) localTarget.fromScene else localTarget.arguments?.getInt("extra_scene", localTarget.arguments?.getString("extra_scene")?.toIntOrNull() ?: localTarget.fromScene) ?: localTarget.fromScene
        // Works like fromScene: the String form is parsed with toLongOrNull, and an unparsable
        // string falls back to the current defaultGiftId.
        localTarget.defaultGiftId = if (localTarget.arguments == null) localTarget.defaultGiftId else localTarget.arguments?.getLong("extra_default_gift_id", localTarget.arguments?.getString("extra_default_gift_id")?.toLongOrNull() ?: localTarget.defaultGiftId) ?: localTarget.defaultGiftId
    }
}
