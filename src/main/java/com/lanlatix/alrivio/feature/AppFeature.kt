package com.lanlatix.alrivio.feature

/**
 * Features of the app that a web page may ask about (JS isFeatureSupported) before using them,
 * by [featureName]. A name not listed here is a feature this app does not have.
 */
enum class AppFeature(val featureName: String) {
    GOOGLE_PAY("googlePay"),
    SHARE_LINK("shareLink"),
    SAVE_IMAGE("saveImage"),
    PLAY_SOUND("playSound"),
    OFFLINE_H5("offlineH5"),
    IMMERSION_MODE("immersionMode"),
    NAVIGATION_BAR_MODE("navigationBarMode"),
    HIGH_POTENTIAL_VIBRATION("highPotentialVibration"),
    KV_STORAGE("kvStorage"),
    NETWORK_REQUEST("networkRequest");

    companion object {
        /** Exact, case-sensitive match of the name; null for an unknown one. */
        fun fromFeatureName(name: String): AppFeature? = entries.firstOrNull { it.featureName == name }
    }
}
