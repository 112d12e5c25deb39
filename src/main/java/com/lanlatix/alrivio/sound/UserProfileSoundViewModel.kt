/*
 * Manages the music on a user profile: it loads the saved music config, downloads or uploads
 * tracks, saves or clears the config on the server and drives playback through the shared sound
 * manager. Each loading or saving method runs in a coroutine launched on scope and reports through
 * emit, either into the shared profileMusicLiveData or into a fresh LiveData returned to the
 * caller. currentMusicPath ties the playback methods together: playMusic sets it, while stopMusic,
 * isMusicLoaded and playOrPauseMusic act on it, and clearMusic stops the track and resets it to
 * empty.
 */
package com.lanlatix.alrivio.sound

import androidx.lifecycle.LiveData
import app.download.types.ProfileMusicResType
import app.log.Logger
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.download.manager.getDownloadManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.util.md5
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.ext.isAac
import com.lanlatix.alrivio.commonui.ext.isM4a
import com.lanlatix.alrivio.commonui.ext.isWav
import com.lanlatix.alrivio.module.profile.ProfileModule
import app.profile.service.getDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileMusicConfig
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileMusicDecor
import com.lanlatix.alrivio.sound.manager.soundManager
import app.music.MusicItem
import java.io.File
import kotlinx.coroutines.launch

class UserProfileSoundViewModel : SoundSceneViewModel() {

    /**
     * Holds the current profile music config, or null when none is set, it is unavailable or it
     * was removed; getProfileMusic, selectMusic and removeProfileMusic all write to it.
     */
    val profileMusicLiveData = ObservableDataImpl<ProfileMusicConfig?>()

    override val scene: SoundScene
        get() = SoundScene.UserProfile

    /**
     * Path of the track last passed to playMusic. An empty value means no track is chosen, and
     * stopMusic and clearMusic then skip the sound manager.
     */
    var currentMusicPath: String = ""
        private set

    /**
     * Emits only when the fetch succeeds, so a failed request leaves profileMusicLiveData
     * unchanged. A missing decor, a decor of another type or an unavailable config all emit null.
     */
    fun getProfileMusic(uid: Long) {
        scope.launch {
            val result = ProfileModule.getDecor(uid, setOf(DecorType.PROFILE_MUSIC))
            if (result is Resource.Success) {
                val decor = result.data[DecorType.PROFILE_MUSIC] as? ProfileMusicDecor
                if (decor != null && decor.config.isAvailable()) {
                    emit(profileMusicLiveData, decor.config)
                } else {
                    emit(profileMusicLiveData, null)
                }
            }
        }
    }

    /**
     * Pauses rather than stops, so the sound is not stopped and a later playMusic with the same
     * path resumes it instead of restarting.
     */
    fun stopMusic() {
        if (currentMusicPath.isNotEmpty()) {
            soundManager().pauseSound(currentMusicPath)
        }
    }

    fun isMusicLoaded() : Boolean {
        return soundManager().isSoundLoaded(currentMusicPath)
    }

    fun playMusic(localFilePath: String) {
        Logger.info("tag_music", "playMusic localFilePath=$localFilePath")
        currentMusicPath = localFilePath
        if (currentMusicPath.isNotEmpty()) {
            // A stopped track is started from the beginning, otherwise it is resumed.
            if (soundManager().isSoundStopped(currentMusicPath)) {
                // Plays in the fixed UserProfile scene as music with high priority through the
                // system media player.
                soundManager().playSceneFile(
                    SoundScene.UserProfile,
                    localFilePath,
                    SoundType.MUSIC,
                    SoundPriority.HIGH,
                    -1,
                    PlayerType.SYSTEM_MEDIA
                )
            } else {
                // The scene here is the overridden UserProfile, the same scene used by the play
                // call above.
                soundManager().resumeSound(scene, currentMusicPath)
            }
        }
    }

    fun playOrPauseMusic() {
        Logger.info("tag_music", "playOrPauseMusic localFilePath=${currentMusicPath}, isPlay:${soundManager().isSoundPlaying(currentMusicPath)}")
        // Only a playing track counts as on; a track that is loaded but paused is resumed.
        if (soundManager().isSoundPlaying(currentMusicPath)) {
            stopMusic()
        } else {
            playMusic(currentMusicPath)
        }
    }

    /**
     * The returned LiveData emits the absolute local path once. If the download fails or yields a
     * null path it never emits, so an observer gets no error signal.
     */
    fun downloadMusic(url: String) : LiveData<String> {
        Logger.info("tag_music", "downloadAndPlayMusic url=$url")
        val liveData = ResultLiveData<String>()
        scope.launch {
            val downloadResult = getDownloadManager().downloadResource(url, TaskPriority.NORMAL, ProfileMusicResType())
            Logger.logResult("tag_music", "downloadAndPlayMusic", downloadResult)
            if (downloadResult is Resource.Success) {
                val path = downloadResult.data.use()
                if (path != null) {
                    emit(liveData, File(path).absolutePath)
                }
            }
        }
        return liveData
    }

    /**
     * Unlike stopMusic, this stops the sound and forgets the path, so a later playOrPauseMusic
     * works on an empty path.
     */
    fun clearMusic() {
        if (currentMusicPath.isNotEmpty()) {
            soundManager().stopSound(currentMusicPath)
        }
        currentMusicPath = ""
    }

    /**
     * A local item is uploaded and keeps its own file; a remote item is downloaded to get a local
     * copy. In both cases the remote url and the md5 of the local file go into the saved config.
     * The caller gets a Failure carrying the upload, download or save error, or
     * CommonDataNullError when there is no local path. On success it gets the absolute local path.
     */
    fun selectMusic(musicItem: MusicItem) : LiveData<Resource<String>> {
        val liveData = ResultLiveData<Resource<String>>()
        scope.launch {
            val musicUrl : String
            val localPath: String?
            if (musicItem.isLocal) {
                // A local file is uploaded first; its remote url is stored in the profile.
                val ossService = App.instance.aliyunOssService
                // The file type comes from extension checks in this order: M4A, AAC, WAV. Any
                // other file, for example "song.ogg", is sent as MP3.
                val result = ossService.upload(UploadFile.UploadFileRequest(musicItem.localPath, when {
                    musicItem.localPath.isM4a() ->  UploadFile.FileType.M4A
                    musicItem.localPath.isAac() -> UploadFile.FileType.AAC
                    musicItem.localPath.isWav() -> UploadFile.FileType.WAV
                    else ->  UploadFile.FileType.MP3
                }, null, true, CommonScenes.MOMENT, false, false))
                Logger.logResult("tag_music", "selectProfileMusic uploadRlt", result)
                if (result !is Resource.Success) {
                    emit(liveData, result)
                    return@launch
                }
                musicUrl = result.data
                localPath = musicItem.localPath
            } else {
                musicUrl = musicItem.url
                val localResult = getDownloadManager().downloadResource(musicUrl, TaskPriority.NORMAL, ProfileMusicResType())
                if (localResult is Resource.Failure) {
                    emit(liveData, localResult)
                    return@launch
                }
                // A result that is neither Success nor Failure gives null here, which ends in the
                // CommonDataNullError below.
                localPath = if (localResult is Resource.Success) localResult.data.use() else null
            }
            if (localPath.isNullOrEmpty()) {
                emit(liveData, Resource.Failure(CommonDataNullError()))
                return@launch
            }
            // When md5 returns null, the config stores an empty string.
            val md5 = File(localPath).md5()
            val config = ProfileMusicConfig(musicUrl, musicItem.title, musicItem.artist, md5 ?: "", musicItem.duration)
            val setRlt =  ProfileModule.fetchDecorationByKey(DecorType.PROFILE_MUSIC, gson.toJson(config))
            if (setRlt is Resource.Success) {
                // The shared config is updated only after the server accepts the new decoration.
                emit(profileMusicLiveData, config)
                emit(liveData, Resource.Success(File(localPath).absolutePath))
            } else {
                // Any result other than Success is treated as a Failure, and its error is passed
                // on.
                emit(liveData, Resource.Failure((setRlt as Resource.Failure).error))
            }
        }
        return liveData
    }

    fun removeProfileMusic() : LiveData<Resource<Boolean>> {
        val liveData = ResultLiveData<Resource<Boolean>>()
        scope.launch {
            // An empty config clears the profile music.
            val config = ProfileMusicConfig("", "", "", "", 0)
            val setRlt =  ProfileModule.fetchDecorationByKey(DecorType.PROFILE_MUSIC, gson.toJson(config))
            if (setRlt is Resource.Success) {
                // After a successful clear, observers get null, the same value they get for an
                // unavailable decor.
                emit(profileMusicLiveData, null)
                emit(liveData, Resource.Success(true))
            } else {
                emit(liveData, Resource.Failure((setRlt as Resource.Failure).error))
            }
        }
        return liveData
    }
}
