/*
 * Case-insensitive suffix checks on a nullable path or name; a null receiver yields false, and
 * only the ending is checked, so "clip.MP4" matches but "clip.mp4?x=1" does not.
 */
package com.lanlatix.alrivio.commonui.ext

fun String?.isGif(): Boolean = this?.endsWith(".gif", ignoreCase = true) == true
fun String?.isAac(): Boolean = this?.endsWith(".aac", ignoreCase = true) == true
fun String?.isWav(): Boolean = this?.endsWith(".wav", ignoreCase = true) == true
fun String?.isM4a(): Boolean = this?.endsWith(".m4a", ignoreCase = true) == true
fun String?.isSvga(): Boolean = this?.endsWith(".svga", ignoreCase = true) == true
fun String?.isMp4(): Boolean = this?.endsWith(".mp4", ignoreCase = true) == true
fun String?.isTcmp4(): Boolean = this?.endsWith(".tcmp4", ignoreCase = true) == true
