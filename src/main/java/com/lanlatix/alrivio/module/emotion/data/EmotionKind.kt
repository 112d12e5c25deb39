package com.lanlatix.alrivio.module.emotion.data

/** The game emotions, by EmotionInfo.kind (values chosen; the server stand-in uses the same). */
enum class EmotionKind(val kind: Int) {
    Dice(1),
    FingerGuess(2),
    LuckyNumber(3),
    GamePrank(4),
}
