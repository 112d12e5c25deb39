/*
 * Callback that holds a ServerSendEmotionNotify and hands it to an EmotionView through
 * onEmotionInfoUpdated when invoked.
 */
package com.lanlatix.alrivio.emotion.manager

import app.emotion2.ServerSendEmotionNotify
import emotion.EmotionView

/**
 * 恶作剧表情通知回调
 */
private class GamePrankEmotionNotifyAction(private val data: ServerSendEmotionNotify) : (EmotionView) -> Unit {
    override fun invoke(view: EmotionView) {
        view.onEmotionInfoUpdated(data)
    }
}
