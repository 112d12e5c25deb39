package screenadapt

/**
 * The design the screens are drawn for: layouts in dp scale so that the design width (or height)
 * fills the device's.
 */
class AdaptConfig private constructor() {
    /** True: text follows the same scale as everything else, the user's font scale left out. */
    var isUsePx = false
        private set
    var designWidthInDp = 360
        private set
    var designHeightInDp = 640
        private set
    /** True: scale by width; false: by height. */
    var isBaseOnWidth = true
        private set
    /** True: the full screen size counts, status and navigation bars included. */
    var isUseDeviceSize = true
        private set
    var adaptListener: AdaptListener? = null
        private set

    fun setUsePx(usePx: Boolean) = apply { isUsePx = usePx }
    fun setDesignWidthInDp(dp: Int) = apply { designWidthInDp = dp }
    fun setDesignHeightInDp(dp: Int) = apply { designHeightInDp = dp }
    fun setBaseOnWidth(baseOnWidth: Boolean) = apply { isBaseOnWidth = baseOnWidth }
    fun setUseDeviceSize(useDeviceSize: Boolean) = apply { isUseDeviceSize = useDeviceSize }
    fun setOnAdaptListener(listener: AdaptListener) = apply { adaptListener = listener }

    companion object {
        private val instance = AdaptConfig()

        @JvmStatic
        fun getInstance(): AdaptConfig = instance
    }
}
