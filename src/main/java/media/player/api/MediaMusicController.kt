/*
 * Controls playback of the current MusicItem through resume, pause, stop and play mode, and
 * exposes the volume plus LiveData for a playing flag and for track, state and reason.
 */
package media.player.api

import androidx.lifecycle.LiveData
import app.music.MusicItem
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason

interface MediaMusicController {
    /** 当前播放音频 */
    val currentTrack: MusicItem?

    fun resume2()//继续播放 音频

    fun pause2()

    fun stop() //停止歌曲播放

    //听歌模式
    fun setPlayMode(mode: Int)

    //音量
    val volume: Int

    /** 当前播放状态 */
    val playStateLiveData: LiveData<Triple<MusicItem, MediaMusicPlayState, MediaMusicReason>>

    /** 播放状态*/
    val playingLiveData: LiveData<Boolean>
}
