/*
 * Wraps a single repository update of one music item as a suspendable call.
 */
package com.lanlatix.alrivio.music.manager

import app.music.MusicItem

class AddToMyMusicUpdateAction(
    private val manager: MusicManager,
    private val item: MusicItem
) {
    suspend operator fun invoke() {
        manager.localRepository.update(item)
    }
}
