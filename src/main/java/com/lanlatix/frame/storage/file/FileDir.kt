package com.lanlatix.frame.storage.file

/**
 * A folder in the app's file storage (AppCacheResource.getCacheSubDir): [path] is relative to the
 * storage root, as storageService.fileStorage takes it.
 */
data class FileDir(val path: String)

/** The folder's path as the file storage takes it. */
fun FileDir.toPath(): String = path
