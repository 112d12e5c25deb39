/*
 * Values that set the look and timing of the speaking ripple. The default widths and spacing are
 * scaled through UnitConverter, while the speed and alpha durations are used as given.
 */
package speaking

import unitconvert.UnitConverter

data class SpeakingRippleConfig(
    /**
     * 涟漪宽度
     */
    val rippleWidth: Int = UnitConverter.scaleIntToInt(1),
    /**
     * 涟漪间隔
     */
    val rippleSpace: Int = UnitConverter.scaleIntToInt(5),
    /**
     * 涟漪速度
     */
    val rippleSpeed: Int = 500,
    /**
     * 内圈描边宽度
     */
    val innerBorderWidth: Int = UnitConverter.scaleIntToInt(1),
    /**
     * 涟漪开始Alpha动画持续时间
     */
    val rippleStartAlphaDuration: Long = 100,
    /**
     * 涟漪结束Alpha动画持续时间
     */
    val rippleEndAlphaDuration: Long = 500
)
