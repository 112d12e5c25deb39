/*
 * Captures HashMap<Long, BannerShowCount> so Gson can restore the home dialog banner show
 * counters.
 */
package com.lanlatix.alrivio.operation

import app.banner.data.BannerShowCount
import com.google.gson.reflect.TypeToken

internal class DialogBannerShowCountMapToken : TypeToken<HashMap<Long , BannerShowCount>>() {

}
