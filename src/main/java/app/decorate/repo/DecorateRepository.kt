/*
 * Declares a source of decorate items with a one-shot list read, observable streams of items and
 * of level-up speed-up decor, a refresh trigger, and two downloads (plain file or effect) whose
 * results arrive through LiveData.
 */
package app.decorate.repo

import androidx.lifecycle.LiveData
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.alrivio.effect.EffectSaveResource
import com.lanlatix.alrivio.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor
import roomenter.DecorateItem

interface DecorateRepository {
    /**
     * 获取数据列表
     */
    fun getItems(): List<DecorateItem>

    /**
     * 观察数据信息
     */
    fun observeItems(): ObservableLiveData<DecorateItem>

    fun observeDecorates(): LiveData<RoomGiftLevelUpSpeedUpDecor>


    /**
     * 刷新数据
     */
    fun refresh()

    /**
     * The emitted WeFile is nullable, so observers of the returned LiveData must handle a null
     * value.
     */
    fun downloadFile(url: String, priority: TaskPriority, listener: DownloadResType): LiveData<WeFile?>

    /**
    *  下载Effect文件
     *
     * @param url 下载地址
     * @param name effect名字
     * @param duration effect时长
     * @param loop 是否循环，
     * @param priority 任务优先级
     * @param listener 下载回调
     */
    fun downloadEffect(url: String, name: String?, duration: Int, loop: Boolean, priority: TaskPriority, listener: DownloadResType): LiveData<EffectSaveResource>
}
