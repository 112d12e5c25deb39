/*
 * Declares a banner source where callers choose banner types and read a map from each type to a
 * LiveData of its banners.
 */
package banner.data

import androidx.lifecycle.LiveData

import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.alrivio.module.operation.banner.data.BannerType

/**
 * Banner相关的处理
 */
interface BannerSource {

    fun selectBannerTypes(bannerTypes: List<BannerType>)

    fun getBannerLiveDataByType(): Map<BannerType, LiveData<List<BannerInfo>>>
}
