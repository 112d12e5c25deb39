/*
 * Callbacks that a BaseView implements to receive emotion results: package download success or
 * failure, unlock progress, unlock records, the package list, a chosen emotion with its type, and
 * updated info from a ServerSendEmotionNotify.
 */
package emotion

import app.emotion2.EmotionType2
import app.emotion2.EmotionUnlockNotify
import app.emotion2.EmotionUnlockProgress
import app.emotion2.SendEmotionNotify
import app.emotion2.ServerSendEmotionNotify
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.EmotionPackage

interface EmotionView : BaseView {
    fun onPackageDownloaded(notify: SendEmotionNotify)

    fun onEmotionListLoaded(packageIdList: List<EmotionUnlockProgress>)

    /**
     * Failure receives the same SendEmotionNotify type as success, so one notify type carries both
     * outcomes.
     */
    fun onPackageDownloadFailed(notify: SendEmotionNotify)

    fun onEmotionRecordsLoaded(notify: EmotionUnlockNotify)

    fun onEmotionPackagesLoaded(packages: List<EmotionPackage>)

    fun onEmotionSelected(type: EmotionType2, info: EmotionInfo)

    fun onEmotionInfoUpdated(notify: ServerSendEmotionNotify)
}
