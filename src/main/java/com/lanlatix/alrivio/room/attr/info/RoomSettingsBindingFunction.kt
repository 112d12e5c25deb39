/*
 * Binds an already inflated view to RoomSettingsBinding, serving as the binding factory function.
 */
package com.lanlatix.alrivio.room.attr.info

import android.view.View
import app.room.binding.RoomSettingsBinding

internal class RoomSettingsBindingFunction : (View) -> RoomSettingsBinding {
    override fun invoke(view: View): RoomSettingsBinding {
        return RoomSettingsBinding.bind(view)
    }
}
