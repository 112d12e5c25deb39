/*
 * Defines the emotion feature's contract. Request calls such as send, load and favorite changes
 * each return their own LiveData holding a Resource result. Observe methods expose streams of
 * packages, selection, send results and server notifications. Methods that return Unit, such as
 * selectEmotion and setEmotionPanelVisible, give the caller no direct result.
 */
package emotion.send

import androidx.lifecycle.LiveData

import app.emotion2.GetEmotionsRes as EmotionListResponse
import app.emotion2.EmotionType2
import app.emotion2.EmotionUnlockNotify
import app.emotion2.EmotionUnlockProgress
import app.emotion2.SendEmotionNotify
import app.emotion2.ServerSendEmotionNotify

import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.EmotionPackage
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene

import com.lanlatix.frame.base.Resource

/**
 * Request calls return LiveData carrying a Resource result, and the observe methods expose
 * streams that callers subscribe to.
 */
interface EmotionService {
    /**
     * roomId and uid are Long here, while loadEmotionIds takes Int ids, so callers may need to
     * convert between the two.
     */
    fun addEmotionsToFavorites(roomId: Long, uid: Long, uids: List<Long>): LiveData<Resource<Boolean>>
    fun clearEmotionCache()
    /**
     * Returns a list of string ids for one package, whereas loadEmotionInfo looks up a single
     * emotion by its Int id.
     */
    fun loadEmotionIds(roomId: Int, pkgId: Int, uid: Int): LiveData<Resource<List<String>>>
    fun loadEmotionInfo(emotionId: Int): LiveData<Resource<EmotionInfo>>
    fun observeEmotionDetail(): ObservableLiveData<Resource<EmotionListResponse>>
    fun observeEmotionEvents(): ObservableLiveData<SendEmotionNotify>
    fun observeEmotionHint(): ObservableLiveData<EmotionUnlockNotify>
    fun observeEmotionPackages(): LiveData<List<EmotionPackage>>
    fun observeEmotionState(): ObservableLiveData<SendEmotionNotify>
    fun observeEmotionTabs(): ObservableLiveData<List<EmotionUnlockProgress>>
    /**
     * Each value pairs an EmotionType2 with a ServerSendEmotionNotify.
     */
    fun observeEmotionUpdate(): ObservableLiveData<Pair<EmotionType2, ServerSendEmotionNotify>>
    fun observeLastEmotion(): LiveData<EmotionInfo?>
    /**
     * Either half of the pair may be null, matching the nullable arguments that selectEmotion
     * accepts.
     */
    fun observePackageEmotion(): ObservableLiveData<Pair<EmotionPackage?, EmotionInfo?>>
    fun observeSelectedEmotion(): LiveData<EmotionInfo?>
    fun observeSendResult(): ObservableLiveData<Resource<Boolean>>
    fun observeSentEmotion(): ObservableLiveData<Pair<EmotionInfo, SendEmotionScene>>
    fun refreshEmotions()
    fun removeEmotionsFromFavorites(roomId: Long, uid: Long, uids: List<Long>): LiveData<Resource<Boolean>>
    fun selectEmotion(emotionPackage: EmotionPackage?, emotionInfo: EmotionInfo?)
    /**
     * toUid and toUids both default to null, so a call can leave out every recipient.
     */
    fun sendEmotion(roomId: Long, emotionId: Int, scene: SendEmotionScene, toUid: Long? = null, toUids: List<Long>? = null): LiveData<Resource<Boolean>>
    /**
     * Unlike sendEmotion, this takes a full EmotionInfo rather than an id and returns no result
     * LiveData.
     */
    fun sendEmotionDirect(emotionInfo: EmotionInfo, scene: SendEmotionScene)
    fun setEmotionLoading(loading: Boolean)
    fun setEmotionPanelVisible(visible: Boolean)
}
