/*
 * Copies the launch extras "extra_resource_used_btn_statue" and "extra_scene" from the dialog's
 * arguments into its inUse and scene fields when the router binds it.
 */
package com.lanlatix.alrivio.store.theme

import com.lanlatix.frame.router.RouterBinder

class ThemeReviewDialog_IBinder : RouterBinder {

    override fun bind(target: Any) {
        val target = target as ThemeReviewDialog
        // A Boolean extra wins; a string extra is parsed instead, and without either the current
        // inUse, or false, is kept.
        target.inUse = if (target.arguments != null && target.arguments != null)
            target.arguments?.getBoolean("extra_resource_used_btn_statue", target.arguments?.getString("extra_resource_used_btn_statue")?.toBoolean() ?: (target.inUse ?: false)) else
        target.inUse
        target.scene = if (target.arguments != null && target.arguments != null)
            target.arguments?.getInt("extra_scene", target.arguments?.getString("extra_scene")?.toIntOrNull() ?: (target.scene ?: 0)) else
        target.scene
    }
}
