/*
 * Holds wallet settings in private shared preferences named pref_wallet. The preferences and the
 * current user's id are passed as lambdas, so they are read only when the base service calls them,
 * not when the object is created.
 */
package com.lanlatix.alrivio.wallet.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

object WalletLocalService: CachedPreferenceService(
    { AppUtil.getContext().getSharedPreferences("pref_wallet", Context.MODE_PRIVATE) },
    { ProfileModule.instance.getSelfUserId().toString() }
) {
    //上次选择的支付渠道地区
    var lastPayChannelCountry by PrefDelegate(key = "key_last_pay_channel_country", defaultValue = "")
}
