/*
 * Music item callbacks with empty default bodies, so implementers override only what they need;
 * the selected item defaults to null.
 */
package music

import app.music.MusicItem

interface MusicItemListener {
    fun onDownloadClick(item: MusicItem) {}
    fun onPlayClick(item: MusicItem) {}
    fun onAddClick(item: MusicItem) {}
    fun onRemoveClick(item: MusicItem) {}
    fun onMusicSelected(musicItem: MusicItem?) {}
    val selectedMusicItem: MusicItem? get() = null
}
