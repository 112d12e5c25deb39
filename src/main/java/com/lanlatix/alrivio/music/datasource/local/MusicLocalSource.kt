/*
 * Joins MusicDao persistence with the guide flag and suspending local-music loading.
 */
package com.lanlatix.alrivio.music.datasource.local

import app.music.MusicDao
import app.music.MusicItem
import com.lanlatix.frame.base.Resource

interface MusicLocalSource : MusicDao {
    var showMusicGuide2: Boolean
    suspend fun loadLocalMusic(): Resource<List<MusicItem>>
}
