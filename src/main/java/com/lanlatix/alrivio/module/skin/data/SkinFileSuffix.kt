package com.lanlatix.alrivio.module.skin.data

/**
 * The kinds of skin file, by the suffix of their path (without the dot: SkinManager joins name + "." +
 * suffix): static images and SVGA animations.
 */
enum class SkinFileSuffix(val suffix: String) {
    PNG("png"),
    SVGA("svga")
}
