package com.lanlatix.alrivio.module.emotion.data

/**
 * Where an emotion is sent from; `scene` is the request's and the notify's `useScene`. The tree
 * gives no numbers: these were chosen (the server stand-in uses the same). UNKNOWN is any other.
 */
enum class SendEmotionScene(val scene: Int) {
    UNKNOWN(0),
    MIC(1),
    ROOM_CHAT(2),
    LUCKY_NUMBER(3),
    COCOS_GAME(4),
    GAME_PRANK(5);

    companion object {
        fun fromValue(scene: Int?): SendEmotionScene = entries.find { it.scene == scene } ?: UNKNOWN

        fun parse(scene: Int?): SendEmotionScene = fromValue(scene)
    }
}
