package com.lanlatix.alrivio.dot

import com.lanlatix.frame.dot.Dot
import com.lanlatix.alrivio.operation.signinreward.dot.getSignInDot

private val appDotLazy = lazy { Dot(arrayListOf<Dot>(getSignInDot(), AppDotKtMeDot2()), "AppDot") }

/**
 * The dot of the home screen's Me tab: shown while one of its child dots shows (CHOSEN children:
 * the daily sign-in dot and the first commit's "MeDot", [AppDotKtMeDot2], over the new-fans dot).
 */
fun appDot(): Dot = appDotLazy.value
