package gif

import com.lanlatix.alrivio.App

/**
 * Per-device switches for animated network images, read once from the device's control config files
 * (OssCtrlManager.fetchFileConfig; a device without the file keeps the switch off). File names CHOSEN:
 * `gif_disable_memory_cache` (animated images skip the memory cache), `room_bg_mp4_as_image` (an mp4 room
 * theme shows its still image instead of the video).
 */
object GifNetWhiteListHelper {
    @Volatile private var disableGifCache = false

    @Volatile var isSupportMp4BackgroundResource = false
        private set

    init {
        App.instance.ctrlConfigManager.fetchFileConfig("gif_disable_memory_cache") { disableGifCache = it }
        App.instance.ctrlConfigManager.fetchFileConfig("room_bg_mp4_as_image") { isSupportMp4BackgroundResource = it }
    }

    fun isDisableGifCache(): Boolean = disableGifCache
}
