/*
 * Wraps an EmotionInfo and its unlock progress as one diffable list item.
 */
package app.emotion2

import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import diff.DiffCallback
import diff.DiffCallbacks

/**
 * unlockProgress is nullable, so an item can be built with no progress data.
 */
data class EmotionItemData(
    val emotionInfo: EmotionInfo,
    val unlockProgress: EmotionUnlockProgress?
) : DiffCallback {
    /**
     * Each of the three overrides hands the work to DiffCallbacks, passing this as the current
     * item.
     */
    override fun areContentsTheSame(other: Any): Boolean {
        return DiffCallbacks.areContentsTheSame(this, other)
    }

    override fun areItemsTheSame(other: Any): Boolean {
        return DiffCallbacks.areItemsTheSame(this, other)
    }

    override fun getChangePayload(old: Any, new: Any): Any {
        return DiffCallbacks.getChangePayload(this, old, new)
    }
}
