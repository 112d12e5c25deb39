/*
 * Stores two integer counters, each defaulting to 0, in the "cocos_game_local" preference store
 * through delegated properties.
 */
package com.lanlatix.alrivio.zalvovo.datasource.local

import preference.CachedPreferenceService

object ZalvoVoLocalService : CachedPreferenceService(
    { "cocos_game_local" },
    { false }
) {
    var recordAudioPermissionTipCount by Preference("key_record_audio_permission_tip_count", 0)

    var bluetoothConnectPermissionTipCount by Preference("key_bluetooth_connect_permission_tip_count", 0)
}
