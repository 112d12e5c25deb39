/*
 * Persists a campaign id as a cached preference under "key_campaignId", read and written through
 * campaignId.
 */
package com.lanlatix.alrivio.module.attribution

import preference.CachedPreferenceService

object AttributionExportLocalService :
    CachedPreferenceService({ AttributionExportLocalService::class }) {

    private val campaignIdDelegate = PrefProperty("key_campaignId", "")
    var campaignId by campaignIdDelegate

}
