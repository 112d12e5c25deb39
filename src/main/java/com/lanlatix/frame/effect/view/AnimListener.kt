package com.lanlatix.frame.effect.view

/** Hears an effect view start, finish and fail playing. */
interface AnimListener {
    fun onPlayStart() {}

    fun onPlayEnd() {}

    fun onPlayError(errorCode: String) {}
}
