/*
 * Wraps a single repository insert of one music item as a suspendable call.
 */
package com.lanlatix.alrivio.music.manager

import app.music.MusicItem

class AddToMyMusicInsertAction(
    private val manager: MusicManager,
    private val item: MusicItem
) {
    suspend operator fun invoke() {
        manager.localRepository.insert(item)
    }
}
