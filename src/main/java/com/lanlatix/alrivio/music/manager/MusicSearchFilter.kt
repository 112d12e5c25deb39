/*
 * Keyword predicate for filtering lists of MusicItem.
 */
package com.lanlatix.alrivio.music.manager

import app.music.MusicItem

/**
 * 搜索关键字过滤
 * @param keywords 关键字
 */
internal class MusicSearchFilter(private val keywords: String) : (MusicItem) -> Boolean {
    override fun invoke(it: MusicItem): Boolean {
        // Case-sensitive substring match that passes when either the name or the artist contains
        // keywords.
        return it.name.contains(keywords) || it.artist.contains(keywords)
    }
}
