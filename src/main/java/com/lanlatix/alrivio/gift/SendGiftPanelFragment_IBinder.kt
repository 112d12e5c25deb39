/*
 * Copies router extras from the fragment's arguments bundle into five fields of
 * SendGiftPanelFragment. Each extra is accepted either as a typed number or as a numeric string. A
 * field keeps its existing value when arguments are null or the extra is absent or unparseable.
 */
package com.lanlatix.alrivio.gift

import com.lanlatix.frame.router.RouterBinder

class SendGiftPanelFragment_IBinder : RouterBinder {

  // An extra passed as a string is parsed and used as the default of the typed lookup.
  override fun bind(target: Any) {
    // The cast throws ClassCastException for any other target type.
    val sendGiftPanelFragment = target as SendGiftPanelFragment
    val arguments = sendGiftPanelFragment.arguments
    sendGiftPanelFragment.fromScene = if (arguments != null) arguments.getInt("extra_from_scene", arguments.getString("extra_from_scene")?.toIntOrNull() ?: sendGiftPanelFragment.fromScene) else sendGiftPanelFragment.fromScene
    val arguments2 = sendGiftPanelFragment.arguments
    // getInt returns the default for a missing or non-Int key, so "2" stored as a string becomes
    // 2, and a missing key keeps sendMember as it was.
    sendGiftPanelFragment.sendMember = if (arguments2 != null) arguments2.getInt("extra_send_member", arguments2.getString("extra_send_member")?.toIntOrNull() ?: sendGiftPanelFragment.sendMember) else sendGiftPanelFragment.sendMember
    val arguments3 = sendGiftPanelFragment.arguments
    sendGiftPanelFragment.defaultTab = if (arguments3 != null) arguments3.getInt("extra_default_tab", arguments3.getString("extra_default_tab")?.toIntOrNull() ?: sendGiftPanelFragment.defaultTab) else sendGiftPanelFragment.defaultTab
    val arguments4 = sendGiftPanelFragment.arguments
    sendGiftPanelFragment.backpackTab = if (arguments4 != null) arguments4.getInt("extra_backpack_tab", arguments4.getString("extra_backpack_tab")?.toIntOrNull() ?: sendGiftPanelFragment.backpackTab) else sendGiftPanelFragment.backpackTab
    val arguments5 = sendGiftPanelFragment.arguments
    // getLong falls back the same way, so "42" becomes 42L. A value stored as Int is not returned
    // by getLong, and getString gives null for it, so defaultGiftId stays unchanged.
    sendGiftPanelFragment.defaultGiftId = if (arguments5 != null) arguments5.getLong("extra_default_gift_id", arguments5.getString("extra_default_gift_id")?.toLongOrNull() ?: sendGiftPanelFragment.defaultGiftId) else sendGiftPanelFragment.defaultGiftId
  }
}
