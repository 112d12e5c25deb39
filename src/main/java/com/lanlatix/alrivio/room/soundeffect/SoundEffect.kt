package com.lanlatix.alrivio.room.soundeffect

import com.lanlatix.alrivio.file.FilePath
import java.io.File

/**
 * The room's sound effects (SoundEffectPanelDialog's tiles). [fileName] is the file in the app's
 * sound folder (the unpacked audio zip; names CHOSEN): the sound player plays it by name, the
 * voice channel by its full path, [path] + [fileName].
 */
enum class SoundEffect(val fileName: String) {
    APPLAUSE("room_sound_applause.mp3"),
    VICTORY("room_sound_victory.mp3"),
    LAUGHTER("room_sound_laughter.mp3"),
    AWKWARD("room_sound_awkward.mp3"),
    COUNTDOWN("room_sound_countdown.mp3"),
    CHEER("room_sound_cheer.mp3"),
    KISS("room_sound_kiss.mp3"),
    CRY("room_sound_cry.mp3"),
    MONEY("room_sound_money.mp3"),
    HEARTBEAT("room_sound_heartbeat.mp3");

    /** The sound folder, with its trailing separator. */
    val path: String get() = FilePath.audioPath + File.separator
}
