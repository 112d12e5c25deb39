/*
 * Router binder that sets a LudoGameInviteFragment's micIndex from the serializable
 * "extra_mic_seat_index" argument.
 */
package com.lanlatix.alrivio.room.ludo.match

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex

class LudoGameInviteFragment_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val fragment = target as LudoGameInviteFragment
        // Without arguments the fragment keeps its current mic index
        fragment.micIndex = if (fragment.arguments == null) {
            fragment.micIndex
        } else {
            // A missing key or a value that is not a MicIndex gives null, replacing any earlier
            // index.
            fragment.arguments?.getSerializable("extra_mic_seat_index") as? MicIndex
        }
    }
}
