package com.lanlatix.alrivio.deviceidservice

import com.lanlatix.alrivio.createDeviceIdService
import com.lanlatix.tcturing.TCTuringDeviceIdProvider

/**
 * Hands the risk SDK the same device id the app sends to its server (the id is kept by the system
 * and the app's preferences, so every DeviceIdService reads the same one).
 */
class DeviceIdProvider : TCTuringDeviceIdProvider {
    private val service by lazy { createDeviceIdService() }

    override fun getDeviceId(): String = service.getDeviceId()
}
