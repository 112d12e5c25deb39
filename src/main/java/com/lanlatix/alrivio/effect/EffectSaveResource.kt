/*
 * Pairs a local effect file, which may be null, with its animation type.
 */
package com.lanlatix.alrivio.effect

import com.lanlatix.frame.storage.file.WeFile

data class EffectSaveResource(
    val effectFile: WeFile?,
    val animType: Int
)
