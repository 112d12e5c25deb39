/*
 * Describes one sound for playback: its name, stream type, flags and effect settings. Volume,
 * directory and the SoundPool and system media configs have defaults that implementations may
 * override.
 */
package sound.config

import android.media.AudioManager

/**
 * baseDir appends the platform file separator to name, so the name click gives click/ on Android.
 */
interface SoundConfig {

    /**
     * 音频的通道类型
     */
    val channelType: Int

    /**
     * 音频的名字
     */
    val name: String?

    /**
     * 音频所在目录, 以分隔符结尾 (名字为空时为空串)
     */
    fun baseDir(): String = name?.let { it + java.io.File.separator }.orEmpty()

    /**
     * 是否启用
     */
    val isEnabled: Boolean

    /**
     * 音量
     */
    val volume: Float get() {
        // The default volume is full scale, 1.0, unless an implementation overrides this getter.
        return 1.0f
    }

    /**
     * 标签
     */
    val tag: String
    
    /**
     * 设置项
     */
    val settings: sound.effect.SoundEffectControl

    /**
     * 是否循环播放
     */
    val isLooping: Boolean

    /**
     * 是否静音
     */
    val isMuted: Boolean

    /**
     * 是否暂停
     */
    val isPaused: Boolean
    
    /**
     * SoundPool配置
     */
    val soundPoolConfig: com.lanlatix.frame.sound.soundpool.SoundPoolConfig get() {
        // Each read of soundPoolConfig or systemMediaConfig builds a fresh anonymous object. Here
        // getMaxStreams returns 10.
        return object : com.lanlatix.frame.sound.soundpool.SoundPoolConfig {
            override fun getMaxStreams(): Int {
                return 10
            }
        }
    }
    
    /**
     * 系统媒体配置
     */
    val systemMediaConfig: com.lanlatix.frame.sound.systemmedia.SystemMediaConfig get() {
        // The default stream type is STREAM_MUSIC unless an implementation overrides this.
        return object : com.lanlatix.frame.sound.systemmedia.SystemMediaConfig {
            override fun getStreamType(): Int {
                return AudioManager.STREAM_MUSIC
            }
        }
    }
}
