package com.lanlatix.alrivio.deviceidservice

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * The id the server knows this install by (the login's deviceToken, feedback, statistics): the
 * system's ANDROID_ID, or, where the system gives none or the well-known shared one, a random id
 * kept in the app's preferences. Read once and then held.
 */
class DeviceIdService(private val contextProvider: () -> Context) {

    @Volatile
    private var deviceId: String? = null

    /** Reads (or creates) the id ahead of the first caller. */
    fun initialize() {
        getDeviceId()
    }

    @SuppressLint("HardwareIds")
    @Synchronized
    fun getDeviceId(): String {
        deviceId?.let { return it }
        val context = contextProvider()
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val id = if (!androidId.isNullOrBlank() && androidId != BROKEN_ANDROID_ID) {
            androidId
        } else {
            val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            pref.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
                pref.edit().putString(KEY_DEVICE_ID, it).apply()
            }
        }
        deviceId = id
        return id
    }

    fun deviceId(): String = getDeviceId()

    suspend fun getDeviceIdSuspend(): String = withContext(Dispatchers.IO) { getDeviceId() }

    private companion object {
        const val PREF_NAME = "pref_device_id"
        const val KEY_DEVICE_ID = "key_device_id"

        /** The ANDROID_ID that many Android 2.2 devices share. */
        const val BROKEN_ANDROID_ID = "9774d56d682e549c"
    }
}
