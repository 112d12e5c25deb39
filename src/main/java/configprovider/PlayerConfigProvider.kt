package configprovider

import manager.YoutubeManager
import playerconfig.PlayerConfig

/** Picks the player config of a user: the one naming the uid, else the country, else the general one. */
object PlayerConfigProvider {
    fun getConfig(uid: Long?, country: String?): PlayerConfig {
        val configs = YoutubeManager.playerConfigs
        return configs.firstOrNull { uid != null && it.uids?.contains(uid) == true }
            ?: configs.firstOrNull { country != null && it.countries?.any { c -> c.equals(country, true) } == true }
            ?: configs.firstOrNull { it.uids.isNullOrEmpty() && it.countries.isNullOrEmpty() }
            ?: PlayerConfig()
    }
}
