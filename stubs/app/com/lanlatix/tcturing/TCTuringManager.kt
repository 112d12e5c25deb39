/*
 * Stand-in for the Tencent Turing risk SDK wrapper (native library turingpri_mini), which no registry
 * serves and whose native code cannot run on a desktop JVM. It keeps the device id provider that the
 * app installs and hands out no risk ticket: the login sends its requests without one.
 */
package com.lanlatix.tcturing

/** Gives the risk SDK the app's device id. */
interface TCTuringDeviceIdProvider {
    fun getDeviceId(): String
}

object TCTuringManager {

    @Volatile
    var deviceIdProvider: TCTuringDeviceIdProvider? = null
        private set

    fun setDeviceIdProvider(provider: TCTuringDeviceIdProvider) {
        deviceIdProvider = provider
    }

    /** The SDK's ticket for this device; none without the SDK. */
    fun getTicket(): String? = null
}
