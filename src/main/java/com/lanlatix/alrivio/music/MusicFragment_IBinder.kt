/*
 * Copies the "extra_source" argument of a MusicFragment into its source field.
 */
package com.lanlatix.alrivio.music

import com.lanlatix.frame.router.RouterBinder

class MusicFragment_IBinder : RouterBinder {
    
    @Suppress("UNCHECKED_CAST")
    override fun bind(target: Any) {
        val instance = target as MusicFragment
        // With no arguments, source keeps its current value.
        val bundle = instance.arguments ?: return
        run {
            // Fallback chain: the argument as a parsed string, else the current source, else 0;
            // getInt then returns a stored int or this fallback, so a string "1" yields 1.
            val value = bundle.getString("extra_source")?.toIntOrNull()
                ?: instance.source
                ?: 0
            instance.source = bundle.getInt("extra_source", value)
        }
    }
    
}
