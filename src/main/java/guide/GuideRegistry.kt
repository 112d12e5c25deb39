package guide

/** The guides registered by the screens that show, by trigger key. */
internal object GuideRegistry {
    private val guides = mutableListOf<BaseGuide>()

    fun register(guide: BaseGuide) {
        if (guide !in guides) guides += guide
    }

    fun unregister(guide: BaseGuide) {
        guides -= guide
    }

    fun trigger(guideType: String) {
        guides.filter { it.guideType == guideType }.forEach { it.onTriggered() }
    }

    fun end(guideType: String) {
        guides.filter { it.guideType == guideType }.forEach { it.onEnded() }
    }
}
