package stat

import guide.GuideRegistry

/** Tells the guides that the condition one of them explains is met ([track] with its trigger key), and
 * when it is over ([end]). */
class StatisticsTracker private constructor() {

    fun track(guideType: String) = GuideRegistry.trigger(guideType)

    /** The condition is over: a tip of [guideType] that shows closes (it stays registered). */
    fun end(guideType: String) = GuideRegistry.end(guideType)

    companion object {
        val instance = StatisticsTracker()
    }
}
