/*
 * The same counter map type, used by updateLocalSplashBanner when it prunes the splash counters.
 */
package com.lanlatix.alrivio.operation

import app.banner.data.BannerShowCount
import com.google.gson.reflect.TypeToken

internal class SplashBannerShowCountSaveToken : TypeToken<HashMap<Long , BannerShowCount>>(){

}
