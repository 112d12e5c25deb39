/*
 * Keeps whether the wedding bless has been shown in the private pref_wedding_bless file. The
 * service also gets the current account uid as a string.
 */
package com.lanlatix.alrivio.room.jaldevik.wedding

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.account.AccountModule
import preference.CachedPreferenceService

object WeddingBlessLocalService: CachedPreferenceService(
    { AppUtil.app.getSharedPreferences("pref_wedding_bless", Context.MODE_PRIVATE) },
    { AccountModule.getUid().toString() }
) {
    private val showedBlessPref = PrefDelegate<Boolean>("key_showed_wedding_bless", false)

    // Reads and writes go through showedBlessPref and return false until something is stored.
    var isShowWeddingBless by showedBlessPref
}
