/*
 * Copies isInUse and scene from the dialog's arguments bundle, accepting each value either typed
 * or as a string.
 */
package com.lanlatix.alrivio.store.homedynamic

import com.lanlatix.frame.router.RouterBinder

class HomeDynamicReviewDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        (target as HomeDynamicReviewDialog).apply {
            isInUse = kotlin.run {
        val bundle = arguments
		if (bundle != null) {
					val defaultValue = if (isInUse != null) isInUse!! else false
		            	
						// If the key holds a string, getBoolean returns its default, so the parsed
						// string wins, e.g. "true" gives true. A missing key keeps the current
						// value, or false.
						bundle.getBoolean(
							"extra_resource_used_btn_statue",
							bundle.getString("extra_resource_used_btn_statue")?.toBoolean() ?: defaultValue
						)
			} else {
		   // With no arguments, the current value is kept.
		   isInUse
			}
	}
	
            scene = kotlin.run {
        val bundle = arguments
		if (bundle != null) {
					val defaultValue = if (scene != null) scene!! else 0
		            	
						// A string "5" yields 5. A non-numeric string falls back to the current
						// value, or 0.
						bundle.getInt(
							"extra_scene",
							bundle.getString("extra_scene")?.toIntOrNull() ?: defaultValue
						)
			} else {
		   scene
			}
	}
	
        }
    }
}
