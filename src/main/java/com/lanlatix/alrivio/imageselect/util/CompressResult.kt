/*
 * Carries a result file path together with its width and height.
 */
package com.lanlatix.alrivio.imageselect.util

data class CompressResult(val path: String, val width: Int, val height: Int)
