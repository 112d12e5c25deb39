/*
 * Supplies the statistics framework with app-side values: device id, client info, flavor code,
 * user id, profile and whether stats are on. Each value is read from app modules on every call.
 * Client errors are sent to the server on a background coroutine.
 */
package com.lanlatix.alrivio.stat

import appconfig.AppConfigModule
import clientinfo.loadClientInfo
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.statistics.IStatConfig
import com.lanlatix.frame.statistics.StatClientError
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.constant.ProductFlavor
import com.lanlatix.alrivio.profile.ProfileModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import statdata.ClientErrorReq
import stat.StatHttpService

class StatConfig : IStatConfig {

    /**
     * Created on first use, which is inside reportClientError.
     */
    private val statHttpService: StatHttpService by lazy {
        App.instance.getHttpManager().createService(StatHttpService::class.java)
    }

    override fun getDeviceId(): String {
        return App.instance.getDeviceIdManager().getDeviceId()
    }

    override fun getClientInfo(): String {
        return loadClientInfo()
    }

    /**
     * Maps the flavor parsed from the fixed name "lama": LAMA gives "0" and LITE gives "1". The
     * when has no else branch, so ProductFlavor must cover just these two entries.
     */
    override fun getFlavor(): String = when (ProductFlavor.fromFlavor("lama")) {
        ProductFlavor.LAMA -> "0"
        ProductFlavor.LITE -> "1"
    }

    override fun getUid(): Long {
        return ProfileModule.getUid()
    }

    override fun getProfileValue(): String? {
        return ProfileModule.getProfileValue()
    }

    override fun isStatEnabled(): Boolean {
        return !AppConfigModule.isStatDisabled()
    }

    override fun reportClientError(statClientError: StatClientError?) {
        // A null error returns without launching anything.
        statClientError ?: return
        // Each report starts its own coroutine in a new scope whose job is not kept, so it cannot
        // be cancelled from here.
        CoroutineScope(Dispatcher.getBackgroundDispatcher()).launch {
            // Waits for the device id before building the request.
            val deviceId = App.instance.getDeviceIdManager().awaitDeviceId()
            // getMyUserInfo is read separately for region and for country; when it returns null,
            // both fields are null.
            val data = ClientErrorReq(
                deviceId = deviceId,
                event = statClientError.event,
                type = statClientError.type,
                shortId = ProfileModule.getShortId(),
                region = ProfileModule.getMyUserInfo()?.region,
                country = ProfileModule.getMyUserInfo()?.country
            )
            statHttpService.reportClientError(data)
        }
    }
}
