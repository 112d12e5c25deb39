/*
 * A statistics event named "gp_ref" that carries source and campaign parameters. Its action is
 * empty unless one is passed.
 */
package statistics.gp

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class GpReferralEvent(
    override val action: EventAction = CommonEventValue.Action.EMPTY
) : StatisticsEvent("gp_ref") {

    val source = EventParam("source")

    val campaign = EventParam("campaign")
}
