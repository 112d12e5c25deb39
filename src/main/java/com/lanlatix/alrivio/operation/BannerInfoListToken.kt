/*
 * Captures the generic List<BannerInfo> type so Gson can deserialize the stored splash banner
 * list.
 */
package com.lanlatix.alrivio.operation

import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.google.gson.reflect.TypeToken

internal class BannerInfoListToken : TypeToken<List<BannerInfo>>() {

}
