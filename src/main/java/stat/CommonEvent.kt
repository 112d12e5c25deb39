package stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * A tap on an emotion of the emotion panel (EmotionPageFragment): the action and the emotion's id;
 * event name CHOSEN.
 */
class CommonEvent(override val action: EventAction) : StatisticsEvent("emotion_click") {

    val emotionId = EventParam("emotionId")
}
