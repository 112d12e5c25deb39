package com.lanlatix.alrivio.module.couple.effect

import android.view.View

/**
 * One static gift effect of the couple pages: the gift icon of [size] px flies from [fromView] (the sender's avatar)
 * to [toView] (the receiver's).
 */
data class StaticGiftEffectEntity(
    val iconUrl: String,
    val size: Int,
    val fromView: View,
    val toView: View,
)
