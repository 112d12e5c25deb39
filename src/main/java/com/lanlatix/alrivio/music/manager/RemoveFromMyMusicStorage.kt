package com.lanlatix.alrivio.music.manager

import com.lanlatix.frame.util.FileUtils
import app.music.MusicItem

internal fun removeFromMyMusicStorage(manager: MusicManager, item: MusicItem, musicItem: MusicItem) {
    manager.localRepository.delete(item)
    // Only local items get their file deleted, at musicItem's path, not item's.
    if (item.isLocal) {
        FileUtils.deleteFile(musicItem.localPath)
    }
}
