/*
 * Reads isInUse and scene from the dialog's arguments. It prefers the typed Bundle value, then a
 * string parsed from the same key, then the field's current value, and last false or 0. With no
 * arguments each field is left unchanged.
 */
package com.lanlatix.alrivio.store.roommembercard

import com.lanlatix.frame.router.RouterBinder

// Fills the dialog's route parameters from its fragment arguments
class RoomMemberCardReviewDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val result = target as RoomMemberCardReviewDialog
        var argument = result.arguments
        var extra = result.arguments
        result.isInUse = (if (argument != null && extra != null) {
            val fromData = result.arguments?.getString("extra_resource_used_btn_statue")?.toBoolean()
                ?: (result.isInUse ?: false)
            extra.getBoolean("extra_resource_used_btn_statue", fromData)
        } else {
            result.isInUse
        })
        argument = result.arguments
        extra = result.arguments
        // Example: if "extra_scene" is stored as the string "1", getInt falls back to the parsed
        // 1, so scene becomes 1.
        result.scene = (if (argument != null && extra != null) {
            val fromData = result.arguments?.getString("extra_scene")?.toIntOrNull() ?: result.scene
            extra.getInt("extra_scene", fromData ?: 0)
        } else {
            result.scene
        })
    }
}
