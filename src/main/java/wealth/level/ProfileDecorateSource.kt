package wealth.level

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileBgConfig
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileMusicConfig
import com.lanlatix.frame.base.Resource

/**
 * 个人资料装饰全局数据源
 *
 */
interface ProfileDecorateSource {

    // 全局的loading
    fun observeLoading(): LiveData<Boolean>

    // 全局的消息提示
    fun observeMessage(): LiveData<String>

    // 是否在设置中
    fun observeSaving(): LiveData<Boolean>

    // 查看某个Uid装饰品更新
    fun observeDecorates(uid: Long): LiveData<Resource<ProfileBgConfig>>

    /**
     * Emits a plain String for the uid, with no Resource wrapper around it.
     */
    fun observeName(uid: Long): LiveData<String>

    // 获取装饰品详情
    fun observeDecorateDetail(id: Long): LiveData<Resource<ProfileMusicConfig>>

    /**
     * The upload result carries an untyped Any payload.
     */
    fun observeUpload(path: String): LiveData<Resource<Any>>

    fun reset()
}
