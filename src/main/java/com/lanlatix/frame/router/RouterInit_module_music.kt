/*
 * Maps the profile and room music paths to their two fragment classes for IRouterInit's routes.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.music.MusicFragment
import com.lanlatix.alrivio.music.profile.ProfileMusicFragment

internal class RouterInit_module_music : IRouterInit {
    override val routes = hashMapOf(
        "/music/profile" to ProfileMusicFragment::class.java,
        "/music/room" to MusicFragment::class.java,
    )
}
