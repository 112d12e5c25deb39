/*
 * Copies two launch arguments into a CarReviewDialog: scene from "extra_scene" and isInUse from
 * "extra_resource_used_btn_statue". Each value may be stored typed or as a string, and a missing
 * value falls back to the field's current value, then 0 or false.
 */
package com.lanlatix.alrivio.store.car

import com.lanlatix.frame.router.RouterBinder

class CarReviewDialog_IBinder : RouterBinder {
    override fun bind(ref: Any) {
        val target: CarReviewDialog = ref as CarReviewDialog

        val argsBundle = target.arguments

        // A string value stored under the same key serves as the default for the typed lookup
        target.scene = if (argsBundle != null) {
            // Example: a string "1" with no int stored gives 1, while a non-numeric string falls
            // back to the current scene, then 0.
            argsBundle.getInt(
                "extra_scene",
                target.arguments?.getString("extra_scene")?.toIntOrNull() ?: target.scene ?: 0
            )
        } else {
            target.scene
        }

        target.isInUse = if (target.arguments != null && target.arguments != null) {
            target.arguments!!.getBoolean(
                "extra_resource_used_btn_statue",
                target.arguments?.getString("extra_resource_used_btn_statue")?.toBoolean() ?: target.isInUse ?: false
            )
        } else {
            target.isInUse
        }
    }
}
