package emotion

import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.frame.base.Resource

/** What the room chat's emotion rows ask of the chat screen (ChatMessageFragment). */
interface EmotionListener {
    /** Sends the emotion [emotionId] again (the "+1" of an emotion-unlock row). */
    fun onSendEmotionClick(emotionId: Int, scene: SendEmotionScene)

    /** Downloads the result images of a played emotion ([scene], [kind], [emotionId]) and hands their local paths. */
    fun getAndDownloadEmotionResultPath(scene: Int, kind: Int, emotionId: Int, callback: (path: Resource<List<String>>) -> Unit)
}
