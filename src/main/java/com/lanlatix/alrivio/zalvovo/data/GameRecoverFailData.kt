package com.lanlatix.alrivio.zalvovo.data

import com.google.gson.annotations.SerializedName

data class GameRecoverFailData(
    @SerializedName("reason")
    private val reason: Int,
    @SerializedName("msg")
    private val msg: String // 允许 Cocos 传一些字符串到这里显示
) {
    // 优先使用游戏传的字符串，其次才使用本地文案
    fun getReasonMessage(): String {
        // An empty or missing msg falls back to the local text looked up by reason.
        return msg.orEmpty().ifEmpty { GameRecoverFailReason.getReasonMessage(reason) }
    }
}
