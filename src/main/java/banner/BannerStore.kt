package banner

import androidx.lifecycle.LiveData
import bannerdata.BannerLoadData
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.frame.base.Resource

interface BannerStore {
    /**
     * Banner是否显示
     */
    val bannerVisibility: LiveData<Boolean>

    /**
     * Banner 数据
     */
    val banners: ObservableLiveData<List<BannerInfo>>

    /**
     * Banner的请求状态
     */
    val loadState: LiveData<Resource<BannerLoadData>>

    /**
     * 刷新Banner
     */
    fun refreshBanners()

    /**
     * Banner 更新后的通知版本号
     */
    val bannerVersion: Long
}
