/*
 * Acts both as the emotion dynamic module and as an IEmotionService by forwarding every interface
 * call unchanged to getService(), which it inherits from BaseDynamicModule. createService builds a
 * fallback implementation whose methods do nothing or return null. The one exception is
 * queryEmotions, which returns a Resource.Failure. Whatever getService() hands back, the facade
 * adds no logic of its own, so callers see exactly the result of that service, including the
 * fallback's nulls and failure.
 */
package com.lanlatix.alrivio.module.emotion

import androidx.lifecycle.ViewModelStoreOwner
import app.emotion2.EmotionUnlockProgress
import app.emotion2.SendEmotionNotify
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import emotion.send.EmotionService
import com.lanlatix.frame.base.Resource

object EmotionModule : BaseDynamicModule<IEmotionService>(IEmotionService::class), IEmotionService {

    /**
     * The getter builds no state and returns the same key on every read; it is the feature name
     * reported to BaseDynamicModule.
     */
    override val featureName: String get() {
        return "emotion"
    }

    /**
     * The fallback keeps no state: the unit-returning methods are empty and the value-returning
     * ones answer null.
     */
    override fun createService(): IEmotionService {
        return object : IEmotionService {
            override fun setEnabled(enabled: Boolean) {
            }

            override fun addEmotionListener(emotionNotify: SendEmotionNotify) {
            }

            override suspend fun getEmotionPath(info: EmotionInfo, status: Int): String? {
                return null
            }

            override suspend fun queryEmotions(
                emotionType: Int?,
                id: Long?,
                isForce: Boolean
            ): Resource<EmotionUnlockProgress?>? {
                // Unlike the other stubs, this one reports a Failure carrying
                // AABModuleNotInitError instead of null, so a caller checking the Resource gets an
                // explicit error object.
                return Resource.Failure(
                    AABModuleNotInitError()
                )
            }

            override suspend fun getEmotionName(info: EmotionInfo): String? {
                return null
            }

            /**
             * The fallback exposes no further service behind itself.
             */
            override fun getService(): IEmotionService? {
                return null
            }

            override fun reset() {
            }

            override fun updateEmotion(type: Int?, id: Long?, status: Int) {
            }

            override fun clear() {
            }

            override fun syncEmotions() {
            }

            override suspend fun downloadEmotion(emotionNotify: SendEmotionNotify): String? {
                return null
            }

            override fun getEmotionViewModel(owner: ViewModelStoreOwner): EmotionService? {
                return null
            }

            override suspend fun getEmotionTitle(emotionNotify: SendEmotionNotify): String? {
                return null
            }
        }
    }

    /**
     * From here on each override only calls the same method on getService() with its arguments in
     * the same order.
     */
    override fun setEnabled(value: Boolean) {
        getService().setEnabled(value)
    }

    override fun addEmotionListener(emotionNotify: SendEmotionNotify) {
        getService().addEmotionListener(emotionNotify)
    }

    override suspend fun getEmotionPath(emotion: EmotionInfo, status: Int): String? {
        return getService().getEmotionPath(emotion, status)
    }

    override suspend fun queryEmotions(
        emotionType: Int?,
        id: Long?,
        isForce: Boolean
    ): Resource<EmotionUnlockProgress?>? {
        // The Resource is passed through untouched, so with the fallback this yields the Failure
        // built in createService.
        return getService().queryEmotions(emotionType, id, isForce)
    }

    override suspend fun getEmotionName(emotion: EmotionInfo): String? {
        return getService().getEmotionName(emotion)
    }

    override fun reset() {
        getService().reset()
    }

    override fun updateEmotion(emotionType: Int?, id: Long?, status: Int) {
        getService().updateEmotion(emotionType, id, status)
    }

    override fun clear() {
        getService().clear()
    }

    override fun syncEmotions() {
        getService().syncEmotions()
    }

    override suspend fun downloadEmotion(emotionNotify: SendEmotionNotify): String? {
        return getService().downloadEmotion(emotionNotify)
    }

    override fun getEmotionViewModel(owner: ViewModelStoreOwner): EmotionService? {
        // May return null, as the fallback does, so callers must handle a missing EmotionService.
        return getService().getEmotionViewModel(owner)
    }

    override suspend fun getEmotionTitle(emotionNotify: SendEmotionNotify): String? {
        return getService().getEmotionTitle(emotionNotify)
    }
}
