package com.lanlatix.frame.util

import java.io.File

object PathUtil {
    /** A usable directory path: not blank, and the directory exists or can be made. */
    fun isValidPath(path: String?): Boolean {
        if (path.isNullOrBlank()) return false
        val dir = File(path)
        return dir.isDirectory || dir.mkdirs()
    }
}
