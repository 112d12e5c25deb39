package com.lanlatix.alrivio.emotion.manager

import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import emotion.EmotionView
import app.emotion2.GetEmotionsRes as EmotionListResponse
import app.emotion2.EmotionUnlockProgress
import app.emotion2.SendEmotionNotify
import com.lanlatix.frame.base.Resource

/**
 * 表情相关功能接口
 */
interface EmotionManagerApi : FrameManager<EmotionView> {

    /**
     * 获取表情包的信息
     * @return Resource<EmotionListResponse>
     */
    suspend fun fetchEmotionConfig(): Resource<EmotionListResponse>

    /**
     * 关闭／打开表情View
     * @param visible Boolean
     */
    fun setEmotionsVisible(visible: Boolean)

    /**
     * 重新拉去表情信息
     */
    fun refreshEmotions()

    /**
     * 刷新表情
     */
    fun setRefreshing(refreshing: Boolean)

    /**
     * 发送表情
     * @param roomId Long 房间号
     * @param emotionId Int 表情的Id
     * @param useScene Int 使用的场景
     * @param effectId Long? 表情的特效Id
     * @param uids List<Long>? 接收人的列表
     */
    suspend fun sendEmotion(roomId: Long, emotionId: Int, useScene: Int, effectId: Long?, uids: List<Long>?): Resource<Boolean>

    /**
     * 处理发送表情的通知
     * @param notify SendEmotionNotify
     */
    fun handleSendEmotionNotify(notify: SendEmotionNotify)

    /**
     * 获取表情文件的下载地址
     * @param notify SendEmotionNotify
     * @return String
     */
    suspend fun getEmotionUrl(notify: SendEmotionNotify): String?

    /**
     * The path of the emotion's result image number [effectId] (result<N>.png in its unpacked
     * resource); null when it is not there.
     */
    suspend fun loadEmotionFile(emotion: EmotionInfo, effectId: Int): String?

    /**
     * 选中的表情
     * @return EmotionInfo?
     */
    fun getSelectedEmotion(): EmotionInfo?

    /**
     * 获取表情特效的解锁进度
     * @param emotionId Int?
     * @param effectId Long?
     * @param force Boolean
     * @return Resource<EmotionUnlockProgress>
     */
    suspend fun getEmotionUnlockProgress(emotionId: Int?, effectId: Long?, force: Boolean = false): Resource<EmotionUnlockProgress?>

    /**
     * 获取表情预览的地址
     * @param emotionId EmotionInfo
     * @return String
     */
    suspend fun getEmotionPreviewUrl(emotionId: EmotionInfo): String?

    /**
     * fetch表情
     * @param emotionId Int
     * @param force Boolean
     */
    suspend fun fetchEmotion(emotionId: Int, force: Boolean): Resource<EmotionInfo>

    /**
     * 更新解锁进度
     * @param emotionId Int?
     * @param effectId Long?
     * @param progress Int
     */
    fun updateUnlockProgress(emotionId: Int?, effectId: Long?, progress: Int)

    /**
     * 资源释放
     */
    fun release()

    /**
     * Unlike loadEmotionFile, the String result comes wrapped in a Resource. priority is the
     * download task priority.
     */
    suspend fun downloadEmotion(emotion: EmotionInfo, priority: TaskPriority): Resource<String>

    /**
     * The local path of the notified emotion's animation file; null when it is not downloaded.
     */
    suspend fun getEmotionPath(notify: SendEmotionNotify): String?
    /**
     * The result is nullable, so callers must handle having no last emotion.
     */
    fun getLastEmotion(): EmotionInfo?
}
