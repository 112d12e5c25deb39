/*
 * Cached preference store built from the name location and the self user id, both passed as
 * lambdas; countryCode defaults to an empty string.
 */
package com.lanlatix.alrivio.location.datasource.local

import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

object LocationLocalService : CachedPreferenceService(
    { "location" },
    { ProfileModule.getSelfUserId().toString() }
) {

    var countryCode by PrefDelegate("key_country_code", "")
}
