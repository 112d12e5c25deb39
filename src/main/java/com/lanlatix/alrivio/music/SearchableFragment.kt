/*
 * Pages that MusicFragment can search or reset; other pages are skipped.
 */
package com.lanlatix.alrivio.music

interface SearchableFragment {
    fun search(keyword: String)
    fun finishSearch()
}
