/*
 * Float item description whose order is the floatKind passed in and whose type is the fixed key
 * "profile_music"; enabled keeps the interface default.
 */
package com.lanlatix.alrivio.profile.userprofile.music

import app.item.SelectableItem

class ProfileMusicFloatData(
    private val floatKind: Int
) : SelectableItem {

    override val enabled: Boolean
        get() = super.enabled

    override val order: Int
        get() = floatKind

    override val type: String
        get() = "profile_music"
}
