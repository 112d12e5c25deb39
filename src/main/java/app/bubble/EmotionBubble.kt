/*
 * A bubble that carries an emotion and a result index for one uid.
 */
package app.bubble

import com.lanlatix.alrivio.module.emotion.data.EmotionInfo

data class EmotionBubble(
    override val uid: Long,
    val emotion: EmotionInfo,
    val resultIndex: Int,
) : BubbleBase(uid)
