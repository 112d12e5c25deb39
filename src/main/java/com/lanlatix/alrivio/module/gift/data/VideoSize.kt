package com.lanlatix.alrivio.module.gift.data

/** A custom gift video's display size in px, fitted inside the bounds the caller gave (CustomGiftActivity sizes its player by it). */
data class VideoSize(val width: Int, val height: Int)
