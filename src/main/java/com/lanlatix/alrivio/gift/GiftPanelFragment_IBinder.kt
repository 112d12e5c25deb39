/*
 * Copies router extras from the fragment's arguments bundle into four fields of GiftPanelFragment.
 * Each extra is read as a typed number or as a numeric string, and a field keeps its current value
 * when arguments are null or the key is missing or unparseable.
 */
package com.lanlatix.alrivio.gift

import com.lanlatix.frame.router.RouterBinder

class GiftPanelFragment_IBinder : RouterBinder {

  // An extra passed as a string is parsed and used as the default of the typed lookup.
  override fun bind(target: Any) {
    // The cast throws ClassCastException if the router passes any other target type.
    val giftPanelFragment = target as GiftPanelFragment
    val arguments = giftPanelFragment.arguments
    // Bundle.getInt returns its default when the key is missing or holds a non-Int, so a stored
    // "3" falls through to toIntOrNull and gives 3, while "abc" leaves fromScene unchanged.
    giftPanelFragment.fromScene = if (arguments != null) arguments.getInt("extra_from_scene", arguments.getString("extra_from_scene")?.toIntOrNull() ?: giftPanelFragment.fromScene) else giftPanelFragment.fromScene
    val arguments2 = giftPanelFragment.arguments
    giftPanelFragment.defaultTab = if (arguments2 != null) arguments2.getInt("extra_default_tab", arguments2.getString("extra_default_tab")?.toIntOrNull() ?: giftPanelFragment.defaultTab) else giftPanelFragment.defaultTab
    val arguments3 = giftPanelFragment.arguments
    giftPanelFragment.backpackTab = if (arguments3 != null) arguments3.getInt("extra_backpack_tab", arguments3.getString("extra_backpack_tab")?.toIntOrNull() ?: giftPanelFragment.backpackTab) else giftPanelFragment.backpackTab
    val arguments4 = giftPanelFragment.arguments
    // Same pattern with getLong and toLongOrNull, so "42" stored as a string gives 42L.
    giftPanelFragment.defaultGiftId = if (arguments4 != null) arguments4.getLong("extra_default_gift_id", arguments4.getString("extra_default_gift_id")?.toLongOrNull() ?: giftPanelFragment.defaultGiftId) else giftPanelFragment.defaultGiftId
  }
}
