package com.lanlatix.alrivio.profile.userprofile.music

import app.item.SelectableItem
import app.item.isAvailable

/**
 * floatKind becomes order; isEnabled is delegated to isAvailable on each read.
 */
class ProfileMusicFloatData(
    private val floatKind: Int
) : SelectableItem {

    override val isEnabled: Boolean
        get() = isAvailable(this)

    override val order: Int
        get() = floatKind

    override val type: String
        get() = "profile_music"
}
