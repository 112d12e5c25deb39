package app.compat

import kotlin.random.Random
import platform.RandomProvider
import random.PlatformRandom

open class CompatRandomProvider : RandomProvider() {
    override fun createRandom(): Random {
        // On SDK 34 or later, or when the version is unknown, uses PlatformRandom; otherwise the
        // base provider's default.
        return if (isAtLeastSdk(34)) PlatformRandom() else super.createRandom()
    }

    // Also true when the SDK version could not be determined
    fun isAtLeastSdk(threshold: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt ?: return true
        return sdkInt >= threshold
    }

    object SdkVersion {
        // Build.VERSION.SDK_INT read by reflection; null when unavailable or not positive
        @JvmField
        val sdkInt: Int? =
            runCatching {
                // Reflection lets this run where android.os.Build is absent; any failure yields
                // null.
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            }
                .getOrNull()
                ?.takeIf { it > 0 }
    }
}
