/*
 * Keeps sound and vibration switches, one global and one per scene, and checks them before passing
 * playback requests on to App.instance.soundPlayer. The switches are read from SoundPref once, at
 * construction. Each setter updates the in-memory copy, writes it back to SoundPref and then
 * notifies SoundListener registrants through dispatch. Per-scene switches live in Int-keyed maps
 * stored as JSON, and a missing key counts as on. Most scene play paths, preloadSounds and
 * resumeSound repeat the same two-step check, while playFile, preloadSound, stop, pause, the
 * all-sounds calls and the queries go straight to the player with no check.
 */
package com.lanlatix.alrivio.sound.manager

import app.AppHolder
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.util.isExternalFilePath
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.sound.data.Sound
import com.lanlatix.alrivio.sound.SoundPref
import com.lanlatix.alrivio.sound.SoundScene
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

class SoundManager : BaseFrame<SoundListener>(), SoundService {

    /**
     * In-memory mirrors of SoundPref, so reads never touch the preference store after
     * construction.
     */
    private var soundOpen: Boolean
    private var vibrationOn: Boolean
    private var luckyGameMusicOpen: Boolean
    /**
     * Keyed by SoundScene.value. An absent entry means the scene is on, so only scenes that have
     * been explicitly set are stored.
     */
    private var sceneSoundOpenMap: MutableMap<Int, Boolean>
    private var sceneVibrationMap: MutableMap<Int, Boolean>

    init {
        soundOpen = SoundPref.sound
        vibrationOn = SoundPref.vibration
        luckyGameMusicOpen = SoundPref.luckyGameMusic
        // Per-scene switches are stored as JSON maps keyed by the scene value
        val soundMapJson = SoundPref.soundMap
        // A parse failure is logged and treated as null, so a corrupt stored map falls back to an
        // empty map, with every scene on, instead of failing construction.
        val soundMap: MutableMap<Int, Boolean>? = try {
            getGson().fromJson(soundMapJson, object : TypeToken<MutableMap<Int, Boolean>>() {}.type)
        } catch (e: Exception) {
            AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        sceneSoundOpenMap = soundMap ?: mutableMapOf()
        val vibrationMapJson = SoundPref.vibrationMap
        val vibrationMap: MutableMap<Int, Boolean>? = try {
            getGson().fromJson(vibrationMapJson, object : TypeToken<MutableMap<Int, Boolean>>() {}.type)
        } catch (e: Exception) {
            AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        sceneVibrationMap = vibrationMap ?: mutableMapOf()
    }

    override fun setLuckyGameMusic(open: Boolean) {
        setLuckyGameMusicOpen(open)
        dispatch { it.onLuckyGameMusicChanged() }
    }

    override fun isLuckyGameMusicOpen(): Boolean {
        return luckyGameMusicOpen
    }

    /**
     * The change runs inside launch, so the flag, SoundPref and the dispatch are not necessarily
     * done when this call returns.
     */
    override fun setSoundOpen(scene: SoundScene, open: Boolean) {
        launch {
            // Turning any scene off pauses the background music track; turning one on does not
            // resume it here.
            if (!open) {
                applyBackgroundMusic(false)
            }
            if (scene == SoundScene.Global) {
                setSoundOpenFlag(open)
                dispatch { it.onSoundOpenChanged(scene, soundOpen) }
            } else {
                // Each change to a non-Global scene writes the whole map back to SoundPref; a null
                // JSON result is stored as an empty string.
                sceneSoundOpenMap[scene.value] = open
                val mapJson = sceneSoundOpenMap.toJson()
                SoundPref.soundMap = mapJson ?: ""
                dispatch { it.onSoundOpenChanged(scene, open) }
            }
        }
    }

    override fun isSoundOpen(scene: SoundScene): Boolean {
        return if (scene == SoundScene.Global) {
            soundOpen
        } else {
            // A scene that was never set reads as true.
            sceneSoundOpenMap[scene.value] ?: true
        }
    }

    /**
     * The current value is read now, before the block launched by setSoundOpen runs.
     */
    override fun toggleSoundOpen(scene: SoundScene) {
        val current = if (scene == SoundScene.Global) {
            soundOpen
        } else {
            sceneSoundOpenMap[scene.value] ?: true
        }
        setSoundOpen(scene, !current)
    }

    /**
     * Same pattern as setSoundOpen, without the background-music step.
     */
    override fun setVibration(scene: SoundScene, open: Boolean) {
        launch {
            if (scene == SoundScene.Global) {
                setVibrationOn(open)
                dispatch { it.onVibrationChanged(scene, open) }
            } else {
                sceneVibrationMap[scene.value] = open
                val mapJson = sceneVibrationMap.toJson()
                SoundPref.vibrationMap = mapJson ?: ""
                dispatch { it.onVibrationChanged(scene, open) }
            }
        }
    }

    override fun isVibrationOn(scene: SoundScene): Boolean {
        return if (scene == SoundScene.Global) {
            vibrationOn
        } else {
            sceneVibrationMap[scene.value] ?: true
        }
    }

    override fun toggleVibration(scene: SoundScene) {
        val current = if (scene == SoundScene.Global) {
            vibrationOn
        } else {
            sceneVibrationMap[scene.value] ?: true
        }
        setVibration(scene, !current)
    }

    override fun playSound(scene: SoundScene, sound: Sound, playerType: PlayerType?) {
        playSoundByName(scene, sound.soundName, playerType)
    }

    /**
     * For the Global scene, soundOpen must be true. For any scene, its map entry must not be
     * false. A non-Global scene never consults soundOpen: for example, with soundOpen false and
     * scene value 3 unset, the sound still plays.
     */
    override fun playSoundByName(scene: SoundScene, soundName: String, playerType: PlayerType?) {
        if (scene == SoundScene.Global) {
            if (!soundOpen) return
        }
        val sceneSoundFlag = sceneSoundOpenMap[scene.value]
        if (sceneSoundFlag != null && !sceneSoundFlag) return

        // The button sound is dropped whenever getOwnerUid returns a positive id. Null counts as
        // 0, so the sound plays.
        if (soundName == Sound.BUTTON.soundName) {
            if ((RoomModule.getOwnerUid() ?: 0L) > 0L) return
        }

        // Paths that isExternalFilePath accepts go to playFile; anything else is passed to play as
        // a sound name.
        if (soundName.isExternalFilePath()) {
            App.instance.soundPlayer.playFile(soundName, playerType = playerType)
        } else {
            App.instance.soundPlayer.play(soundName, playerType)
        }
    }

    /**
     * No scene checks here; the path check alone picks between playFile and playWithOptions.
     */
    override fun playFile(filePath: String, soundType: SoundType, priority: SoundPriority, loopCount: Int, playerType: PlayerType?) {
        if (filePath.isExternalFilePath()) {
            App.instance.soundPlayer.playFile(filePath, soundType, priority, loopCount, playerType)
        } else {
            App.instance.soundPlayer.playWithOptions(filePath, soundType, priority, loopCount, playerType)
        }
    }

    override fun preloadSound(soundName: String) {
        App.instance.soundPlayer.preload(soundName)
    }

    /**
     * Same checks as playSoundByName, so a switched-off scene preloads none of the names, whereas
     * preloadSound never checks.
     */
    override fun preloadSounds(scene: SoundScene, soundNames: Set<String>) {
        if (scene == SoundScene.Global) {
            if (!soundOpen) return
        }
        val sceneSoundFlag = sceneSoundOpenMap[scene.value]
        if (sceneSoundFlag != null && !sceneSoundFlag) return

        soundNames.forEach { App.instance.soundPlayer.preload(it) }
    }

    override fun isSoundReady(soundName: String): Boolean {
        return App.instance.soundPlayer.isReady(soundName)
    }

    override fun isSoundLoaded(soundName: String): Boolean {
        return App.instance.soundPlayer.isLoaded(soundName)
    }

    override fun isSoundPlaying(soundName: String): Boolean {
        return App.instance.soundPlayer.isPlaying(soundName)
    }

    /**
     * Checked like playSoundByName, but it always calls play with no playerType and no file-path
     * check.
     */
    override fun playSoundInScene(scene: SoundScene, soundName: String) {
        if (scene == SoundScene.Global) {
            if (!soundOpen) return
        }
        val sceneSoundFlag = sceneSoundOpenMap[scene.value]
        if (sceneSoundFlag != null && !sceneSoundFlag) return

        App.instance.soundPlayer.play(soundName)
    }

    override fun playSceneSound(scene: SoundScene, soundName: String, soundType: SoundType, priority: SoundPriority, loopCount: Int, playerType: PlayerType?) {
        if (scene == SoundScene.Global) {
            if (!soundOpen) return
        }
        val sceneSoundFlag = sceneSoundOpenMap[scene.value]
        if (sceneSoundFlag != null && !sceneSoundFlag) return
        App.instance.soundPlayer.playWithOptions(soundName, soundType, priority, loopCount, playerType)
    }

    /**
     * Unlike playFile, this always calls soundPlayer.playFile without checking isExternalFilePath.
     */
    override fun playSceneFile(scene: SoundScene, filePath: String, soundType: SoundType, priority: SoundPriority, loopCount: Int, playerType: PlayerType?) {
        if (scene == SoundScene.Global) {
            if (!soundOpen) return
        }
        val sceneSoundFlag = sceneSoundOpenMap[scene.value]
        if (sceneSoundFlag != null && !sceneSoundFlag) return
        App.instance.soundPlayer.playFile(filePath, soundType, priority, loopCount, playerType)
    }

    override fun stopSound(soundName: String) {
        App.instance.soundPlayer.stop(soundName)
    }

    override fun pauseSound(soundName: String) {
        App.instance.soundPlayer.pause(soundName)
    }

    /** Same gates as playSceneFile. */
    override fun resumeSound(scene: SoundScene, soundName: String) {
        if (scene == SoundScene.Global) {
            if (!soundOpen) return
        }
        val sceneSoundFlag = sceneSoundOpenMap[scene.value]
        if (sceneSoundFlag != null && !sceneSoundFlag) return
        App.instance.soundPlayer.resume(soundName)
    }

    override fun isSoundStopped(soundName: String): Boolean {
        return App.instance.soundPlayer.isStopped(soundName)
    }

    /**
     * Pass-throughs with no switch checks; resumeAll is forwarded even when sound is switched off.
     */
    override fun pauseAll() {
        App.instance.soundPlayer.pauseAll()
    }

    override fun stopAll() {
        App.instance.soundPlayer.stopAll()
    }

    override fun resumeAll() {
        App.instance.soundPlayer.resumeAll()
    }

    /**
     * setSoundOpen calls this with false, which pauses only the background-music sound, by name.
     */
    private fun applyBackgroundMusic(open: Boolean) {
        if (open) {
            App.instance.soundPlayer.resumeAll()
        } else {
            App.instance.soundPlayer.pause(Sound.BACKGROUND_MUSIC.soundName)
        }
    }

    /**
     * Each setter writes the field first and then persists it, keeping the in-memory copy and
     * SoundPref in step.
     */
    private fun setSoundOpenFlag(open: Boolean) {
        soundOpen = open
        SoundPref.sound = open
    }

    private fun setVibrationOn(open: Boolean) {
        vibrationOn = open
        SoundPref.vibration = open
    }

    private fun setLuckyGameMusicOpen(open: Boolean) {
        luckyGameMusicOpen = open
        SoundPref.luckyGameMusic = open
    }
}
