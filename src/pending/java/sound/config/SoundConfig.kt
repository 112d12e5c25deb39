package sound.config

interface SoundConfig {

    /**
     * 音频的通道类型
     */
    fun getChannelType(): Int

    /**
     * 音频的名字
     */
    fun getName(): String?

    /**
     * 是否启用
     */
    fun isEnabled(): Boolean

    /**
     * 音量
     */
    fun getVolume(): Float {
        // Full volume unless an implementation overrides this.
        return 1.0f
    }

    /**
     * 标签
     */
    fun getTag(): String
    
    /**
     * 设置项
     */
    fun getSettings(): sound.settings.SoundSettings

    /**
     * 是否循环播放
     */
    fun isLooping(): Boolean

    /**
     * 是否静音
     */
    fun isMuted(): Boolean

    /**
     * 是否暂停
     */
    fun isPaused(): Boolean
    
    /**
     * SoundPool配置
     */
    fun getSoundPoolConfig(): com.lanlatix.frame.sound.soundpool.SoundPoolConfig {
        // The default allows 10 simultaneous streams. A new object is built on every call, so two
        // calls never return the same instance.
        return object : com.lanlatix.frame.sound.soundpool.SoundPoolConfig {
            override fun getMaxStreams(): Int {
                return 10
            }
        }
    }
    
    /**
     * 系统媒体配置
     */
    fun getSystemMediaConfig(): com.lanlatix.frame.sound.systemmedia.SystemMediaConfig {
        // The default stream type is 3 unless an implementation overrides this.
        return object : com.lanlatix.frame.sound.systemmedia.SystemMediaConfig {
            override fun getStreamType(): Int {
                return 3
            }
        }
    }
}
