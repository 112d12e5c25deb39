package com.lanlatix.alrivio.music.manager

import com.lanlatix.frame.getStorageService
import app.music.MusicItem

internal fun removeFromMyMusicStorage(manager: MusicManager, item: MusicItem, musicItem: MusicItem) {
    manager.localRepository.remove(item)
    // Only local items get their file deleted, looked up by musicItem.id, not item.id.
    if (item.isLocal) {
        getStorageService().musicStorage().musicFile(musicItem.id).delete()
    }
}
