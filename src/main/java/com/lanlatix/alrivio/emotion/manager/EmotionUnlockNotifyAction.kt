/*
 * Callback that forwards an unlock notification to an EmotionView by passing the held data to
 * onEmotionRecordsLoaded.
 */
package com.lanlatix.alrivio.emotion.manager

import app.emotion2.EmotionUnlockNotify
import emotion.EmotionView

/**
 * 解锁表情通知回调
 */
private class EmotionUnlockNotifyAction(private val data: EmotionUnlockNotify) : (EmotionView) -> Unit {
    override fun invoke(view: EmotionView) {
        view.onEmotionRecordsLoaded(data)
    }
}
