package com.lanlatix.frame.sound.data

/**
 * What a sound is: a short effect or music (played by the system media player, switched with the
 * music setting). [type] is the id web pages give in their play-sound calls.
 */
enum class SoundType(val type: Int) {
    SOUND(0),
    MUSIC(1),
}
