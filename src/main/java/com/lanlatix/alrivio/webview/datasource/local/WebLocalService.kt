/*
 * Holds web and lucky-game settings as delegated preference properties, most of them strings,
 * including JSON strings. The rank bet config is also kept as a parsed object in memory. Its
 * getter parses the stored JSON lazily, and its setter updates both the memory copy and the stored
 * string.
 */
package com.lanlatix.alrivio.webview.datasource.local

import app.AppHolder
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.gson.reflect.TypeToken
import app.weldadex.LuckGameRankBetConfig
import preference.CachedPreferenceService

/**
 * Stores values in the "web_local_service" preference file. keyPrefixProvider takes the id from
 * ProfileModule's current user.
 */
object WebLocalService : CachedPreferenceService(
    preferenceProvider = { "web_local_service" },
    keyPrefixProvider = { ProfileModule.instance.getSelfUserId().toString() }
) {
    val instance: WebLocalService get() = this

    /**是否需要显示幸运弹窗*/
    var needToShowLuckyDialog by PrefDelegate(key = "key_need_to_show_lucky_dialog", defaultValue = "false")

    /**上次拉取幸运弹窗的时间*/
    var lastUpdateTime by PrefDelegate(key = "key_last_get_lucky_dialog_time", defaultValue = 0L)

    /**幸运币地区开关*/
    var luckCoinRegionEnable by PrefDelegate(key = "key_luck_coin_region_enable", defaultValue = "false")

    /**web 版本号*/
    var webVersion by PrefFlagProperty(key = "key_web_version", defaultValue = "")

    /**离线 H5 URL 映射表（JSON 字符串）*/
    var offlineH5UrlsJson by PrefFlagProperty(key = "key_offline_urls_json", defaultValue = "")

    /**幸运水果配置*/
    var luckyFruitConfig by PrefDelegate(key = "lucky_game_config_lucky_fruit", defaultValue = "")

    /**UEFA配置*/
    var uefaConfig by PrefDelegate(key = "lucky_game_config_uefa", defaultValue = "")

    /**幸运游戏房间 banner 配置*/
    var bannerConfig by PrefDelegate(key = "lucky_game_room_banner_config", defaultValue = "")
    /**幸运游戏排行榜地区开关*/
    var luckGameRankRegionEnable by PrefFlagProperty(key = "key_luck_game_rank_region_enable", defaultValue = "false")
    /**幸运游戏排行榜下注配置（JSON）*/
    var luckGameRankBetConfig by  PrefFlagProperty(key = "key_luck_game_rank_bet_config", defaultValue = "")

    // Parsed copy of luckGameRankBetConfig. A null value means it has not been parsed yet or the
    // parse gave null, so the next get parses the stored string again.
    private var cachedConfig: LuckGameRankBetConfig? = null

    fun getLuckGameRankConfig(): LuckGameRankBetConfig? {
        if (cachedConfig == null) {
            val json = luckGameRankBetConfig
            // An empty stored string makes Gson return null rather than throw, so the cache stays
            // empty. Malformed JSON is logged and also yields null.
            cachedConfig = try {
                getGson().fromJson<LuckGameRankBetConfig>(json, object : TypeToken<LuckGameRankBetConfig>() {}.type)
            } catch (e: Exception) {
                AppHolder.getLogger().log("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        }
        return cachedConfig
    }
    fun setLuckGameRankConfig(rankConfig: LuckGameRankBetConfig?) {
        cachedConfig = rankConfig
        // Null stores the empty default. A toJson result of null also stores an empty string,
        // while the cache still holds the given object.
        if (rankConfig == null) {
            luckGameRankBetConfig = ""
        } else {
            luckGameRankBetConfig = rankConfig.toJson() ?: ""
        }
    }

    /**确保版本号存在，为空时写入默认值*/
    fun ensureDefaultWebVersion() {
        if (webVersion.isEmpty()) {
            webVersion = "1.0.0"
        }
    }

    @JvmStatic
    fun saveBannerConfig(config: String?) {
        bannerConfig = config.orEmpty()
    }

    @JvmStatic
    fun saveGameConfig(luckyGame: LuckyGameType, config: String?) {
        // Only LUCKY_FRUIT and UEFA have stored configs; other game types are ignored without
        // writing anything, and a null config is stored as empty.
        when (luckyGame) {
            LuckyGameType.LUCKY_FRUIT -> luckyFruitConfig = config.orEmpty()
            LuckyGameType.UEFA -> uefaConfig = config.orEmpty()
            else -> {}
        }
    }

    // Runs once when the object is first accessed, so the rank region flag is "false" at the start
    // of each process until something sets it again.
    init {
        //默认不开启
        luckGameRankRegionEnable = "false"
    }
}
