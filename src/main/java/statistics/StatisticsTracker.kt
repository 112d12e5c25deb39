package statistics

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * Tracks the app's guide moments (a combo button offered, an apply-on-mic entry shown ...) as
 * statistics events named by the guide.
 */
object StatisticsTracker {
    @JvmStatic
    val instance: StatisticsTracker get() = this

    /** Sends the event [name] with no parameters. */
    fun track(name: String) {
        object : StatisticsEvent(name) {
            override val action = CommonEventValue.Action.EMPTY
        }.send()
    }
}
