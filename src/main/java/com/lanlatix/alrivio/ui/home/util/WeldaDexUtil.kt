/*
 * Builds the task ids, folder and zip paths, card backgrounds and debug text for games whose
 * resources are downloaded, all keyed by the Game enum. The task-id pair is symmetric:
 * downloadTaskId adds a fixed prefix to the game code and getByTaskId cuts it off again to find
 * the game. dirPath is the only place where two games share a folder, and dirPathWithSeparator and
 * the debug delete button both build on it. showDebugInfo fills a dialog with buildGameInfoText
 * and can delete the game's resource folder.
 */
package com.lanlatix.alrivio.ui.home.util

import android.view.LayoutInflater
import android.view.View
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.ScreenUtils
import app.ui.binding.WeldaDexDebugDialogBinding
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.module.game.data.Game
import unitconvert.UnitConverter as DimenUtils
import app.weldadex.WeldaDexItemInfo
import popup.PopupBuilder2 as Popups
import app.view.ResourceUtils
import app.toast2.Toaster
import sound.setSoundClickListener
import java.io.File

fun downloadTaskId(game: Game): String = "download_game_${game.code}"

/**
 * Resolves a task id back to its Game, or null if the id is too short to cut or no game has the
 * remaining code.
 */
fun getByTaskId(taskId: String): Game? {
    return try {
        // Strips the "download_game_" prefix
        val gameCode = taskId.substring(14)
        Game.entries.firstOrNull { it.code == gameCode }
    } catch (e: Exception) {
        null
    }
}

fun dirPath(game: Game): String {
    // LUDO_SURVIVE reuses LUDO's folder, so both games read and delete the same resource
    // directory.
    val code = when (game) {
        Game.LUDO_SURVIVE -> Game.LUDO.code
        else -> game.code
    }
    // The base path and code are joined with no separator added between them.
    return "${FilePath.weldaDexPath}$code"
}

fun resourceZipPath(game: Game): String {
    // Uses the game's own code with no LUDO mapping, so LUDO_SURVIVE gets its own zip name even
    // though its folder is shared.
    val gameZipPath = "${FilePath.weldaDexPath}${game.code}_resource.zip"
    return gameZipPath
}

/** The card background of [game] on the game tab (placeholder art, one colour a game). */
fun getGameBgRes(game: Game): Int = when (game) {
    // The when has no else branch, so every Game entry must be listed here; a new entry won't
    // compile until it is mapped.
    Game.LUDO, Game.LUDO_SURVIVE -> R.drawable.game_bg_ludo
    Game.UNO -> R.drawable.game_bg_uno
    Game.OKEY101 -> R.drawable.game_bg_okey101
    Game.OBLANEX -> R.drawable.game_bg_oblanex
    Game.RALSATRA -> R.drawable.game_bg_ralsatra
    Game.BRAIN_STORM, Game.GUESS_ANSWER -> R.drawable.game_bg_quiz
    Game.VOICE_MATCHING, Game.VIDEO_ROOM, Game.MIC_GRAB -> R.drawable.game_bg_room
}

fun dirPathWithSeparator(game: Game): String = dirPath(game) + File.separator

/**
 * Picks one of four texts: a local game, missing info, not finished (remote version shown) or
 * downloaded (local version shown); isOverLimit() is read as "download finished".
 */
fun buildGameInfoText(game: Game, gameInfo: WeldaDexItemInfo?): String {
    if (!game.needDownloadResource) return "本地游戏,不需要下载"
    gameInfo ?: return "游戏信息为空(未下载)"
    if (!gameInfo.isOverLimit()) {
        return buildString {
            if (!gameInfo.hasProgress()) {
                append("游戏未开始下载\n")
            } else {
                append("游戏下载中...\n")
            }
            val v = gameInfo.remoteVersion
            // Missing version fields print as empty text rather than "null".
            val version = v?.version ?: ""
            val resourceUrl = v?.resourceUrl ?: ""
            val versionCode = v?.versionCode ?: ""
            val minClientVersion = v?.minClientVersion ?: ""
            val path = gameInfo.path
            val process = gameInfo.progress
            // trimIndent strips the shared leading indent so each key starts at the left edge.
            append(
                """
                version:$version
                resourceUrl:$resourceUrl
                versionCode:$versionCode
                minClientVersion:$minClientVersion
                --------------------
                path:$path
                download:$process%
                """.trimIndent()
            )
        }
    } else {
        return buildString {
            append("游戏已下载\n")
            val v = gameInfo.localVersion
            val version = v?.version ?: ""
            val resourceUrl = v?.resourceUrl ?: ""
            val versionCode = v?.versionCode ?: ""
            val changeList = v?.changeList ?: ""
            val path = gameInfo.path
            val process = gameInfo.progress
            append(
                """
                version:$version
                resourceUrl:$resourceUrl
                versionCode:$versionCode
                changeList:$changeList
                --------------------
                path:$path
                download:$process%
                """.trimIndent()
            )
        }
    }
}

/**
 * Opens a full-screen-width popup anchored to this view, showing the game's debug text and a
 * delete button.
 */
fun View.showDebugInfo(game: Game, gameInfo: WeldaDexItemInfo?) {
    val inflate = WeldaDexDebugDialogBinding.inflate(LayoutInflater.from(context), null, false)
    inflate.tvInfo.text = buildGameInfoText(game, gameInfo)
    inflate.btnDelete.setSoundClickListener {
        val file = gameInfo?.path?.let { File(it) }
        if (file == null) {
            Toaster.toastText("File is null")
            return@setSoundClickListener
        }
        // Existence is checked on gameInfo.path, but dirPath(game) is what gets deleted; for
        // LUDO_SURVIVE that is LUDO's shared folder.
        if (file.exists()) {
            FileUtils.deleteFile(dirPath(game))
            Toaster.toastText("File deleting.Please restart app")
        } else {
            Toaster.toastText("File is empty")
            return@setSoundClickListener
        }
    }
    val screenSize = ScreenUtils.getScreenSize()
    // The popup width is the screen width in pixels, and the corner radius is 3dp converted to
    // pixels.
    Popups.create(context, screenSize.x).setAlignment(1).setOutsideTouchable(false).setOffsetX(0).setOffsetY(0)
        .setBackgroundColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_B3000000)).setCornerRadius(DimenUtils.dpToPx(3))
        .setContentView(inflate.root).setDimEnabled(false).setPosition(3).show(this)
}
