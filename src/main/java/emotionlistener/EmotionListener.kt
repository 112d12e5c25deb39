package emotionlistener

import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.frame.base.Resource

/**
 * Loads an emotion's info for an effect that shows it (the emotion-unlock headline asks its host,
 * HeadlineFragment, which loads it through the emotion view model).
 */
interface EmotionListener {
    fun getEmotion(emotionId: Int, callback: (Resource<EmotionInfo>) -> Unit)
}
