/*
 * Reads the first cached JSON entry of the home second-floor global config and parses it with
 * Gson. It returns the result only if the config is active for the signed-in user's region. A
 * missing entry, a parse failure or an inactive config all yield null.
 */
package com.lanlatix.alrivio.widget.secondfloorview

import com.lanlatix.frame.data.json.gson
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.gson.reflect.TypeToken

import app.AppHolder

object SecondFloorConfigLoader {

    fun loadConfig(): SecondFloorConfig? {
        val json = globalConfigManager.getCachedConfigs(GlobalConfigType.GLOBAL_HOME_SECOND_FLOOR)?.firstOrNull() ?: return null
        val config = try {
            gson.fromJson<SecondFloorConfig>(json, object : TypeToken<SecondFloorConfig>() {}.type)
        } catch (e: Exception) {
            AppHolder.getLogger().e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        // A null region skips the country filter inside isActiveForRegion.
        val country = ProfileModule.instance.selfUserInfo?.region
        return if (config?.isActiveForRegion(country) == true) config
        else null
    }
}
