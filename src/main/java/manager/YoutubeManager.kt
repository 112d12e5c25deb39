package manager

import com.google.gson.JsonSyntaxException
import com.lanlatix.alrivio.config.GlobalConfigCallback
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.youtube.data.YoutubeConfig
import com.lanlatix.frame.data.json.gson
import playerconfig.PlayerConfig

/**
 * Keeps the video room's global configs: the room switch and level (GLOBAL_VIDEO_ROOM_ENTRANCE_LEVEL_LIMIT,
 * its first string) and the player's load types (GLOBAL_VIDEO_ROOM_PLAYER_LOAD_TYPE, one PlayerConfig
 * per string). init takes the cached values and hears every later load.
 */
object YoutubeManager : GlobalConfigCallback {

    @Volatile
    var config: YoutubeConfig = YoutubeConfig()
        private set

    @Volatile
    var playerConfigs: List<PlayerConfig> = emptyList()
        private set

    fun init() {
        val manager = getGlobalConfigManager()
        for (type in listOf(GlobalConfigType.GLOBAL_VIDEO_ROOM_ENTRANCE_LEVEL_LIMIT, GlobalConfigType.GLOBAL_VIDEO_ROOM_PLAYER_LOAD_TYPE)) {
            manager.addConfigCallback(type, this)
            manager.getCachedConfigs(type)?.let { onConfigLoaded(type, it) }
        }
    }

    override fun onConfigLoaded(configType: GlobalConfigType, configValue: List<String>) {
        when (configType) {
            GlobalConfigType.GLOBAL_VIDEO_ROOM_ENTRANCE_LEVEL_LIMIT ->
                config = configValue.firstOrNull()?.let { parse(it, YoutubeConfig::class.java) } ?: YoutubeConfig()
            GlobalConfigType.GLOBAL_VIDEO_ROOM_PLAYER_LOAD_TYPE ->
                playerConfigs = configValue.mapNotNull { parse(it, PlayerConfig::class.java) }
            else -> {}
        }
    }

    private fun <T> parse(json: String, cls: Class<T>): T? = try {
        gson.fromJson(json, cls)
    } catch (e: JsonSyntaxException) {
        null
    }
}
