/*
 * Carries the file path of an image to share.
 */
package com.lanlatix.alrivio.couple.viewmodel

data class ShareData(val imagePath: String)
