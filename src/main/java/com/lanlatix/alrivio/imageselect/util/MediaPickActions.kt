/*
 * Declares the three selection entry points that media pickers implement.
 */
package com.lanlatix.alrivio.imageselect.util

interface MediaPickActions {
    fun selectAll()
    fun selectImages()
    fun selectVideos()
}
