package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.file.FilePath
import jscallback.JsCallback

/**
 * JS "gameSkin": where the app keeps the game skin files (dice, chess, theme) that a web game
 * loads: the downloaded skins and the default ones. Request data is ignored.
 */
class GameSkin : WebBridgeHandler<Any, GameSkinRes> {
    override val methodName: String = "gameSkin"

    override fun handle(data: Any, callback: JsCallback<GameSkinRes>?) {
        callback?.onSuccess(GameSkinRes(FilePath.gameSkinPath, FilePath.defaultGameSkinPath))
    }
}

data class GameSkinRes(
    @SerializedName("skinPath") val skinPath: String,
    @SerializedName("defaultSkinPath") val defaultSkinPath: String,
)
