package stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * A tap on a confirm dialog's button (OK or Cancel, CommonEventValue.DialogButton); event name CHOSEN.
 */
class ButtonStatEvent(override val action: EventAction) : StatisticsEvent("dialog_button") {

    val btnParam = EventParam("btn")
}
