package com.lanlatix.frame.security

import android.content.Context
import android.os.Build
import app.log.Logger
import app.model.label.Labeled
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlatix.frame.util.AppUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * Tells the login whether the app runs on an emulator or inside a virtual-app container (an app
 * that runs other apps in its own sandbox). The container packages come from the JSON list of
 * package names at the address that [blacklistUrl] names; init() fetches it in the background.
 */
class SecurityService(
    private val blacklistUrl: Labeled,
    private val contextProvider: () -> Context = { AppUtil.getContext() }
) {

    @Volatile
    private var blacklistPackages: List<String> = emptyList()

    fun init() {
        Thread({
            try {
                val request = Request.Builder().url(blacklistUrl.getName()).build()
                OkHttpClient.Builder().callTimeout(15, TimeUnit.SECONDS).build().newCall(request).execute().use { response ->
                    val body = response.body?.string()
                    if (response.isSuccessful && body != null) {
                        blacklistPackages = Gson().fromJson(body, object : TypeToken<List<String>>() {}.type) ?: emptyList()
                    }
                }
            } catch (e: Exception) {
                Logger.w(TAG, "blacklist packages not loaded", e)
            }
        }, "security-blacklist").start()
    }

    fun isEmulator(): Boolean {
        val fingerprint = Build.FINGERPRINT.orEmpty()
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown") ||
            Build.MODEL.orEmpty().let { it.contains("google_sdk") || it.contains("Emulator") || it.contains("Android SDK built for") } ||
            Build.MANUFACTURER.orEmpty().contains("Genymotion") ||
            (Build.BRAND.orEmpty().startsWith("generic") && Build.DEVICE.orEmpty().startsWith("generic")) ||
            Build.PRODUCT.orEmpty().let { it == "google_sdk" || it.startsWith("sdk") } ||
            Build.HARDWARE.orEmpty().let { it == "goldfish" || it == "ranchu" }
    }

    /**
     * Inside a container the app's data folder lies under the host's, not at /data/.../<package>,
     * or names one of the blacklisted container packages.
     */
    fun isVirtualApk(): Boolean {
        val context = contextProvider()
        val dataDir = context.applicationInfo.dataDir.orEmpty()
        if (dataDir.isNotEmpty() && !dataDir.endsWith("/" + context.packageName)) return true
        return blacklistPackages.any { it.isNotEmpty() && it != context.packageName && dataDir.contains(it) }
    }

    fun isRunningInEmulator(): Boolean = isEmulator()

    fun isRunningInVirtualApk(): Boolean = isVirtualApk()

    private companion object {
        const val TAG = "tag_security"
    }
}

object SecurityServiceFactory {
    fun create(blacklistUrl: Labeled): SecurityService = SecurityService(blacklistUrl)
}
