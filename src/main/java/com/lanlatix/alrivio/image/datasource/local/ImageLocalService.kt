/*
 * Persists one string setting, the resize query config, through a cached preference store whose
 * two names come from lambdas.
 */
package com.lanlatix.alrivio.image.datasource.local

import preference.CachedPreferenceService

object ImageLocalService : CachedPreferenceService({ "room_private_pref" }, { "image" }) {

    var resizeQueryConfig: String by PrefFlagProperty("key_resize_query_config", "")
}
