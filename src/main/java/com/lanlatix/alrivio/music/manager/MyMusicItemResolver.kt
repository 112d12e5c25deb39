/*
 * Maps an item to its shared instance in the manager's musicItemMap. An unknown id is registered
 * with the given item, marked as added, and given progress 1 if its file exists, else 0; a known
 * id returns the cached instance.
 */
package com.lanlatix.alrivio.music.manager

import com.lanlatix.frame.util.FileUtils
import app.music.MusicItem

internal class MyMusicItemResolver(private val manager: MusicManager) : (MusicItem) -> MusicItem {
    override fun invoke(musicItem: MusicItem): MusicItem {
        with(manager.musicItemMap) {
            with(get(musicItem.id)) {
                if (this == null) {
                    manager.musicItemMap[musicItem.id] = musicItem
                    musicItem.isAdded = true
                    musicItem.setProgress(if (FileUtils.isFileExist(musicItem.localPath)) 1f else 0f)
                    return musicItem
                }
                return this
            }
        }
    }
}
