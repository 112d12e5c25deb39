package com.lanlatix.alrivio.module.moment.dot

import com.lanlatix.frame.dot.Dot

private val momentDotLazy = lazy { Dot(arrayListOf(), "MomentDot") }

/** The dot of the Moments tab (home tab bar) and of the moment page's message entry. */
fun momentDot(): Dot = momentDotLazy.value

fun getMomentDot(): Dot = momentDot()

private val followDotLazy = lazy { Dot(arrayListOf(), "MomentFollowDot") }

/** The dot of the moment page's follow tab (new moments of the users followed). */
fun getFollowDot(): Dot = followDotLazy.value
