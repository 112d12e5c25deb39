package com.lanlatix.frame.storage.file

import com.lanlatix.frame.getStorageService

/** The absolute path of the file named by this string (a name or relative path) under the app's file storage root. */
fun String.createPath(): String = getStorageService().fileStorage().file(this).filePath

/** The path of [fileName] under the app's file storage root. */
fun buildFilePath(fileName: String): String = fileName.createPath()
