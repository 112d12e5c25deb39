/*
 * Starts the download of a music entry. It refuses cached entries that are already downloaded or
 * downloading, and stops if the download URL request fails. The local file path is stored on the
 * cached entry, and the entry is added to my music before the OSS transfer starts. Each progress
 * callback from the transfer is converted to a fraction and pushed to the my-music and remote
 * listeners. The result is either a failure Resource or whatever ossService.download returns.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.storage.file.FilePath
import com.lanlatix.alrivio.App
import com.lanlatix.wepary.music.constant.MusicDownloadedError
import lib.core.frame.util.FileNameUtils
import com.lanlatix.frame.base.Resource
import lib.core.frame.oss.listener.OssListener
import lib.core.app.music.entity.MusicEntity
import lib.core.net.music.request.DownloadRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

internal suspend fun MusicManager.downloadMusicTask(musicItem: MusicEntity): Any {
    val key = musicItem.audioId
    val item = musicMap[key]
    if (item != null) {
        // An entry missing from musicMap skips this check and still downloads.
        if (item.isDownloaded || item.isDownloading) {
            return Resource.Failure(MusicDownloadedError())
        }
    }
    val downloadRes = httpService.getDownloadUrl(DownloadRequest(key))
    if (downloadRes is Resource.Failure) {
        return downloadRes
    }
    // The file name comes from the sanitized url plus ".mp3", so the same url always maps to the
    // same path.
    val localPath = FilePath.musicPath + FileNameUtils.toSafeName(musicItem.url) + ".mp3"
    item?.let { it.localPath = localPath }
    addToMyMusic(musicItem)
    return withContext(Dispatcher.default) {
        val ossService = App.instance.ossService()
        // Callbacks other than onProgress go to a proxy that does nothing
        ossService.download(musicItem.url, localPath, object : OssListener by (Proxy.newProxyInstance(
            OssListener::class.java.classLoader,
            arrayOf(OssListener::class.java),
            InvocationHandler { _, _, _ -> }
        ) as OssListener) {
            override fun onProgress(percent: Int) {
                // This launch runs in the withContext scope, so each update is a child coroutine
                // that the outer call waits for.
                launch {
                    // The entry is looked up again by key, so one removed from musicMap in the
                    // meantime is skipped.
                    musicMap[key]?.let { item ->
                        item.progress = percent / 100.0f
                        val list = listOf(item)
                        notifyMyMusicItemChanged(list)
                        notifyRemoteMusicItemChanged(list)
                    }
                }
            }
        })
    }
}
