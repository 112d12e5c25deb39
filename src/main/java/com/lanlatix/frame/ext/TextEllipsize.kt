package com.lanlatix.frame.ext

import com.lanlatix.frame.util.TextUtil

/** This text cut to [maxLength] characters, with an ellipsis when it was longer (a name in a card line). */
fun String.ellipsize(maxLength: Int): String = TextUtil.ellipsize(this, maxLength)

fun String.truncate(maxLength: Int): String = TextUtil.ellipsize(this, maxLength)
