package com.lanlatix.alrivio.debug

import preference.CachedPreferenceService

/**
 * The debug build's settings, edited in DebugActivity. The API, web socket and game socket
 * addresses default to this machine (the server replacement listens on localhost:8080), never to an
 * address the code names.
 */
object DebugPrefs : CachedPreferenceService({ "pref_debug" }) {
    var httpUrl by PrefDelegate("key_http_url", "http://localhost:8080/")
    var socketUrl by PrefDelegate("key_socket_url", "ws://localhost:8080/ws")
    var gameSocketUrl by PrefDelegate("key_game_socket_url", "ws://localhost:8080/game")
    var webUrl by PrefDelegate("key_web_url", "")
    var webWhiteHost by PrefDelegate("key_web_white_host", "")
    var performanceFloatViewEnabled by PrefDelegate("key_performance_float_view", false)
    var enableGhostCheck by PrefDelegate("key_enable_ghost_check", false)
    var testGhost by PrefDelegate("key_test_ghost", false)
    var backupMediaPicker by PrefDelegate("key_backup_media_picker", false)
    var testNetAnti by PrefDelegate("key_test_net_anti", false)
    var svgaCheckerEnabled by PrefDelegate("key_svga_checker", false)
    var showSvgaCheckResult by PrefDelegate("key_show_svga_check_result", false)
    var testEnv by PrefDelegate("key_test_env", true)
    var isMicStatusSameAsOwner by PrefDelegate("key_mic_status_same_as_owner", false)
}
