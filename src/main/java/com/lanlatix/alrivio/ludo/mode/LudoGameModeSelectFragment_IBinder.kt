/*
 * Copies the serializable extra_mode argument into a LudoGameModeSelectFragment's mode field when
 * the router binds it.
 */
package com.lanlatix.alrivio.ludo.mode

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.ludo.data.LudoGameMode

class LudoGameModeSelectFragment_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val targetFragment = target as LudoGameModeSelectFragment
        val args = targetFragment.arguments
        // Without arguments the current value is kept
        targetFragment.mode = if (args == null) targetFragment.mode else {
            // A missing key or a value of another type yields null, which overwrites any mode
            // already set.
            args.getSerializable("extra_mode") as? LudoGameMode
        }
    }
}
