/*
 * Keeps one approving flag for the GLOBAL_APPROVING_VERSION config and tells attached views when
 * it flips. The constructor registers this object as that config's callback and seeds the flag
 * from the first cached entry. requestConfig turns the config on, and each later load re-parses
 * its first entry through updateApproving. That method dispatches showSwitchState only when the
 * parsed value differs from the current one, and isConfigPending just reports the flag.
 */
package com.lanlatix.alrivio.config

import app.AppHolder
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.frame.BaseFrame
import com.google.gson.reflect.TypeToken

class ApprovingVersionManager : BaseFrame<ConfigView>(), ConfigPresenter,
    GlobalConfigCallback {

    @JvmField
    var approving: Boolean = false

    init {
        getGlobalConfigManager().addConfigCallback(GlobalConfigType.GLOBAL_APPROVING_VERSION, this)
        val approvingString = getGlobalConfigManager().getCachedConfigs(GlobalConfigType.GLOBAL_APPROVING_VERSION)?.firstOrNull()
        approving = parseApproving(approvingString)
    }

    override fun requestConfig() {
        getGlobalConfigManager().setConfigEnabled(true, GlobalConfigType.GLOBAL_APPROVING_VERSION)
    }

    override fun onConfigLoaded(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_APPROVING_VERSION) {
            updateApproving(config.firstOrNull())
        }
    }

    override val isConfigPending: Boolean get() = approving

    /**
     * Any input that is missing, can't be parsed or throws gives false: Gson returns null for a
     * null string, and exceptions are logged and swallowed.
     */
    fun parseApproving(json: String?): Boolean {
        val approvingVersionConfig: ApprovingVersionConfig? = try {
            getGson().fromJson(json, object : TypeToken<ApprovingVersionConfig>() {}.type)
        } catch (e: Exception) {
            AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        return approvingVersionConfig?.isVersionApproved() ?: false
    }

    fun updateApproving(json: String?) {
        val parsed = parseApproving(json)
        if (approving != parsed) {
            approving = parsed
            notifyApprovingChanged(parsed)
        }
    }

    fun notifyApprovingChanged(approving: Boolean) {
        dispatch {
            it.showSwitchState(approving)
        }
    }
}
