package performance

import app.AppHolder

/**
 * 性能辅助开关：调试包默认开启，可在运行时切换
 */
object PerformanceHelper {

    private var override: Boolean? = null

    /** On in debug builds unless switched; a set value wins over the build type. */
    var isEnabled: Boolean
        get() = override ?: (AppHolder.isInitialized() && AppHolder.isDebugBuild())
        set(value) {
            override = value
        }
}
