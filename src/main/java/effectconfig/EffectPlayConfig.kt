package effectconfig

/**
 * How a goods cell plays its preview (EffectPreviewView.loadEffect).
 *
 * @param loopCount times to play it, as EffectConfig's; -1 plays it on and on
 * @param isShowDynamicAnim fills the animation's dynamic keys (texts, images) from the goods'
 * "extraConfig" extra, e.g. a customised car's plate and owner
 */
data class EffectPlayConfig(
    val loopCount: Int = 1,
    val isShowDynamicAnim: Boolean = false,
)
