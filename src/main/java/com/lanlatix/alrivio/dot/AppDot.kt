package com.lanlatix.alrivio.dot

import com.lanlatix.frame.dot.Dot
import com.lanlatix.alrivio.operation.signinreward.dot.getSignInDot

private val appDotLazy = lazy { Dot(arrayListOf<Dot>(getSignInDot()), "AppDot") }

/**
 * The dot of the home screen's Me tab: shown while one of its child dots shows (CHOSEN children:
 * the daily sign-in dot, the one dot of the Me area that stands in the build).
 */
fun appDot(): Dot = appDotLazy.value
