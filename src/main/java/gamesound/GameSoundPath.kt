/*
 * Maps a Game to the place where its sound files live. getSoundDir builds a directory under the
 * resource manager's base directory, and getSoundPath appends the sound name to it.
 * resolveSoundPath returns that full path when the file exists, and otherwise returns a path
 * relative to the game's folder. LUDO and LUDO_SURVIVE share one folder, MIC_GRAB uses the base
 * directory itself, and VOICE_MATCHING and VIDEO_ROOM have no sound location.
 */
package gamesound

import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.game.data.Game
import java.io.File

object GameSoundPathResolver {
    fun resolveSoundPath(game: Game, soundName: String): String {
        // 首先尝试构建完整路径
        val fullPath = getSoundPath(game, soundName)
        
        // 完整路径可用时直接返回
        return if (FileUtils.exists(fullPath)) {
            fullPath
        } else {
            // 否则返回游戏目录下的相对路径
            when (game) {
                // Folder names match those in getSoundDir; for example, UNO with "a.mp3" gives
                // "uno/a.mp3" where the separator is '/'.
                Game.LUDO, Game.LUDO_SURVIVE -> "ludo${File.separator}$soundName"
                Game.RALSATRA -> "ralsatra${File.separator}$soundName"
                Game.UNO -> "uno${File.separator}$soundName"
                Game.BRAIN_STORM -> "brainstorm${File.separator}$soundName"
                Game.GUESS_ANSWER -> "guess${File.separator}$soundName"
                Game.OKEY101 -> "okey101${File.separator}$soundName"
                Game.OBLANEX -> "oblanex${File.separator}$soundName"
                Game.MIC_GRAB -> soundName
                // These games fall back to an empty string whatever soundName is, while
                // getSoundPath returns soundName alone for them.
                Game.VOICE_MATCHING, Game.VIDEO_ROOM -> ""
            }
        }
    }

    fun getSoundDir(game: Game): String {
        return when (game) {
            // The folder name is appended straight onto baseDir(), so any separator between the
            // two comes only from baseDir() itself.
            Game.LUDO, Game.LUDO_SURVIVE -> "${App.instance.resourceManager().config.baseDir()}ludo${File.separator}"
            Game.RALSATRA -> "${App.instance.resourceManager().config.baseDir()}ralsatra${File.separator}"
            Game.UNO -> "${App.instance.resourceManager().config.baseDir()}uno${File.separator}"
            Game.BRAIN_STORM -> "${App.instance.resourceManager().config.baseDir()}brainstorm${File.separator}"
            Game.GUESS_ANSWER -> "${App.instance.resourceManager().config.baseDir()}guess${File.separator}"
            Game.OKEY101 -> "${App.instance.resourceManager().config.baseDir()}okey101${File.separator}"
            Game.OBLANEX -> "${App.instance.resourceManager().config.baseDir()}oblanex${File.separator}"
            // No subfolder is added, so for this game getSoundPath is baseDir() followed by the
            // sound name.
            Game.MIC_GRAB -> App.instance.resourceManager().config.baseDir().toString()
            Game.VOICE_MATCHING, Game.VIDEO_ROOM -> ""
        }
    }

    fun getSoundPath(game: Game, soundName: String): String {
        return getSoundDir(game) + soundName
    }
}
