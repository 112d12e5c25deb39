/*
 * Declares the contract of the emotion module and extends ModuleService parameterized with itself.
 * Path, name, title, query and download operations suspend. Enabling, listener registration,
 * updates, reset, clear and sync are plain calls.
 */
package com.lanlatix.alrivio.module.emotion

import androidx.lifecycle.ViewModelStoreOwner
import app.emotion2.EmotionUnlockProgress
import app.emotion2.SendEmotionNotify
import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import emotion.send.EmotionService
import com.lanlatix.frame.base.Resource

interface IEmotionService : ModuleService<IEmotionService> {
    fun setEnabled(value: Boolean)

    fun addEmotionListener(emotionNotify: SendEmotionNotify)

    suspend fun getEmotionPath(emotion: EmotionInfo, status: Int): String?

    suspend fun queryEmotions(emotionType: Int?, id: Long?, isForce: Boolean): Resource<EmotionUnlockProgress?>?

    suspend fun getEmotionName(emotion: EmotionInfo): String?
    fun reset()
    /**
     * Takes the same nullable type and id pair as queryEmotions, plus a required status.
     */
    fun updateEmotion(emotionType: Int?, id: Long?, status: Int)
    fun clear()
    fun syncEmotions()
    suspend fun downloadEmotion(emotionNotify: SendEmotionNotify): String?
    fun getEmotionViewModel(owner: ViewModelStoreOwner): EmotionService?
    suspend fun getEmotionTitle(emotionNotify: SendEmotionNotify): String?
}
