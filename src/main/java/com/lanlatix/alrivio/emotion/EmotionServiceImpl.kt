/*
 * Implements IEmotionService mostly by forwarding each call to the manager returned by
 * getEmotionManager(), keeping no state of its own. The suspend members wait for the manager's
 * lookups and return their results unchanged. getService returns this object itself.
 * getEmotionViewModel instead builds or fetches an EmotionViewModel scoped to the given owner.
 */
package com.lanlatix.alrivio.emotion

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.emotion2.EmotionUnlockProgress
import app.emotion2.SendEmotionNotify
import com.lanlatix.alrivio.emotion.manager.getEmotionManager
import com.lanlatix.alrivio.emotion.viewmodel.EmotionViewModel
import com.lanlatix.alrivio.emotion.viewmodel.EmotionViewModelFactory
import com.lanlatix.alrivio.module.emotion.IEmotionService
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import emotion.send.EmotionService
import com.lanlatix.frame.base.Resource

class EmotionServiceImpl : IEmotionService {
    override fun setEnabled(enabled: Boolean) {
        getEmotionManager().setEmotionsVisible(enabled)
    }

    override fun addEmotionListener(emotionNotify: SendEmotionNotify) {
        getEmotionManager().handleSendEmotionNotify(emotionNotify)
    }

    override suspend fun getEmotionPath(emotion: EmotionInfo, face: Int): String? {
        return getEmotionManager().loadEmotionFile(emotion, face)
    }

    override suspend fun queryEmotions(uid: Int?, roomId: Long?, refreshQueries: Boolean): Resource<EmotionUnlockProgress?> {
        return getEmotionManager().getEmotionUnlockProgress(uid, roomId, refreshQueries)
    }

    override suspend fun getEmotionName(emotion: EmotionInfo): String? {
        return getEmotionManager().getEmotionPreviewUrl(emotion)
    }

    /**
     * Returns this same instance, so callers going through this accessor still reach the
     * forwarding methods below.
     */
    override fun getService(): IEmotionService = this

    /**
     * reset asks the manager to refresh its emotions, while clear below calls the manager's
     * release.
     */
    override fun reset() {
        getEmotionManager().refreshEmotions()
    }

    override fun updateEmotion(uid: Int?, roomId: Long?, index: Int) {
        getEmotionManager().updateUnlockProgress(uid, roomId, index)
    }

    override fun clear() {
        getEmotionManager().release()
    }

    /**
     * Only sets the manager's refreshing flag to true; nothing in this class sets it back to
     * false.
     */
    override fun syncEmotions() {
        getEmotionManager().setRefreshing(true)
    }
    override suspend fun downloadEmotion(emotion: SendEmotionNotify): String? {
        return getEmotionManager().getEmotionPath(emotion)
    }
    /**
     * ViewModelProvider returns the EmotionViewModel already held in the owner's store if there is
     * one, so callers passing the same owner share one instance; the factory runs only when none
     * exists yet.
     */
    override fun getEmotionViewModel(owner: ViewModelStoreOwner): EmotionService {
        return ViewModelProvider(owner, EmotionViewModelFactory()).get(EmotionViewModel::class.java)
    }

    override suspend fun getEmotionTitle(emotion: SendEmotionNotify): String? {
        return getEmotionManager().getEmotionUrl(emotion)
    }
}
