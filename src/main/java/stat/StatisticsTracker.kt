package stat

import guide.GuideRegistry

/** Tells the guides that the condition one of them explains is met ([track] with its trigger key). */
class StatisticsTracker private constructor() {

    fun track(guideType: String) = GuideRegistry.trigger(guideType)

    companion object {
        val instance = StatisticsTracker()
    }
}
