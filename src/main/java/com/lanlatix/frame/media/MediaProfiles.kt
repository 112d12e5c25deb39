package com.lanlatix.frame.media

/**
 * Engine constants MediaService hands to RtcEngine2: the values of Agora's Constants
 * (AUDIO_PROFILE_*, AUDIO_SCENARIO_*, CHANNEL_PROFILE_*) and of TRTC's TXSystemVolumeType.
 */
enum class SystemVolumeType(val type: Int) {
    MEDIA(1),
}

enum class AudioProfile(val value: Int) {
    SPEECH_STANDARD(1),
}

enum class AudioScenario(val value: Int) {
    GAME_STREAMING(3),
}

enum class ChannelProfile(val profile: Int) {
    COMMUNICATION(0),
    LIVE_BROADCASTING(1),
}
